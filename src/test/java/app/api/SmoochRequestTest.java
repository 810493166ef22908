/*
 * Drives SmoochRequest against a LoopbackServer that answers every request with 401, so each test
 * sees how an unauthorized reply is handled. The builder helper fills the four fields that build
 * needs, and each test then adds an auth delegate or clears one field. Replies reach the shared
 * callback, which pushes their status onto a blocking queue so a test can wait for the single
 * final status. The server records each request it got, and tests read those back in order through
 * next and requests.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SmoochRequestTest {
    private final LoopbackServer server = new LoopbackServer();
    private final HttpClient client = server.client();
    private final BlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
    private final HttpClient.ResponseCallback callback = (status, headers, body) -> statuses.add(status);

    public SmoochRequestTest() throws Exception {
        // Set in the constructor so every test starts with a server that refuses; the field
        // initializers have already created the server and client by the time this runs.
        server.status = 401;
    }

    @After
    public void stop() {
        server.close();
    }

    private SmoochRequest.Builder builder() {
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = "/apps/a/login";
        builder.httpClient = client;
        builder.callback = callback;
        return builder;
    }

    @Test
    public void unauthorizedWithDelegateRefreshesTheTokenAndResendsAtMostFiveTimes() throws Exception {
        List<String> tokens = new ArrayList<>();
        SmoochRequest.Builder builder = builder();
        // Each call hands back a token one number past the tokens recorded so far, so the n-th
        // refresh yields t followed by n, because authCallback records each token before the next
        // refresh happens.
        builder.authDelegate = (error, cb) -> cb.updateToken("t" + (tokens.size() + 1));
        // Recording the token and putting it on the client's headers is what makes the resent
        // request carry it; the assertions below read those headers back from the server.
        builder.authCallback = token -> {
            tokens.add(token);
            client.headers.put("Authorization", "Bearer " + token);
        };
        builder.build().execute();
        // Only one status arrives: after the fifth refresh, the sixth 401 goes to the callback
        // instead of causing another retry.
        assertEquals(Integer.valueOf(401), statuses.poll(10, TimeUnit.SECONDS));
        assertEquals(List.of("t1", "t2", "t3", "t4", "t5"), tokens);
        // The first request went out before any refresh, so it carried no Authorization value; the
        // five resends that follow carry t1 to t5 in order, six requests in all.
        assertNull(server.next()[2]);
        for (int i = 1; i <= 5; i++) {
            assertEquals("Bearer t" + i, server.next()[2]);
        }
        // There is no seventh request, because resending stops after five.
        assertNull(server.requests.poll());
    }

    @Test
    public void unauthorizedWithoutDelegateReachesTheCallback() throws Exception {
        builder().build().execute();
        // Without a delegate, the 401 is passed straight to the callback and the request is sent
        // exactly once.
        assertEquals(Integer.valueOf(401), statuses.poll(10, TimeUnit.SECONDS));
        assertEquals("POST", server.next()[0]);
        assertNull(server.requests.poll());
    }

    @Test
    public void buildNeedsMethodPathClientAndCallback() {
        assertNotNull(builder().build());
        // Each pass clears one of method, path, httpClient and callback in turn; build gives null
        // whenever any one of them is absent, and non-null when all four are set, as the first
        // assertion shows.
        for (int missing = 0; missing < 4; missing++) {
            SmoochRequest.Builder builder = builder();
            if (missing == 0) builder.method = null;
            if (missing == 1) builder.path = null;
            if (missing == 2) builder.httpClient = null;
            if (missing == 3) builder.callback = null;
            assertNull(builder.build());
        }
    }
}

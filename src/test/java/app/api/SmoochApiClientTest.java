/*
 * Drives SmoochApiClient against a LoopbackServer under Robolectric, checking the method, path and
 * JSON body each call sends and the typed reply each call delivers. Results land in a blocking
 * queue through results::add, because replies arrive on another thread. result and server.next
 * each wait up to ten seconds. JUnit builds a new instance for each test, so each test gets a
 * fresh server and client, and stop shuts the server down.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.chat.internal.model.AppUser;
import app.chat.internal.model.Conversation;
import app.chat.internal.model.MessageContent;
import app.chat.internal.model.response.ApiResponse;
import app.chat.internal.model.response.ConversationResponse;
import app.chat.internal.model.response.MessageResponse;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SmoochApiClientTest {
    private final LoopbackServer server = new LoopbackServer();
    /**
     * The app id app1 appears in every expected path, and the last two constructor arguments are
     * null throughout.
     */
    private final SmoochApiClient api = new SmoochApiClient(server.client(), "app1", null, null);
    private final BlockingQueue<ApiResponse<?>> results = new LinkedBlockingQueue<>();

    /**
     * The constructor exists only to declare the IOException that creating a LoopbackServer in a
     * field initialiser can throw.
     */
    public SmoochApiClientTest() throws Exception {
    }

    @After
    public void stop() {
        server.close();
    }

    private ApiResponse<?> result() throws InterruptedException {
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void callsSendMethodPathAndBodyAndHandOnTheParsedReply() throws Exception {
        Conversation conversation = new Conversation();
        conversation.id = "c1";
        MessageContent content = new MessageContent();
        content.text = "hi";
        // The reply must be set before the call, because the handler reads it when the request
        // arrives.
        server.reply = "{\"message\":{\"id\":\"m1\",\"text\":\"hi\"}}";
        api.postMessage(conversation, content, null, "u1", results::add);
        String[] req = server.next();
        assertEquals("POST /apps/app1/conversations/c1/messages", req[0] + " " + req[1]);
        Map<?, ?> body = new Gson().fromJson(req[3], Map.class);
        assertEquals("hi", ((Map<?, ?>) body.get("message")).get("text"));
        // The body nests the text under message and the sender under author.appUserId, which comes
        // from the u1 argument.
        assertEquals("u1", ((Map<?, ?>) body.get("author")).get("appUserId"));
        MessageResponse sent = (MessageResponse) result();
        assertEquals(200, sent.status);
        assertEquals("m1", sent.data.message.id);

        server.reply = "{\"conversation\":{\"id\":\"c1\"},\"messages\":[{\"id\":\"m1\"}]}";
        api.fetchMessages(conversation, results::add);
        req = server.next();
        assertEquals("GET /apps/app1/conversations/c1/messages", req[0] + " " + req[1]);
        ConversationResponse fetched = (ConversationResponse) result();
        assertEquals("c1", fetched.data.conversation.id);
        assertEquals("m1", fetched.data.messages.get(0).id);
    }

    @Test
    public void fetchWithoutConversationAndPushTokenWithoutAppUserSendNothing() throws Exception {
        // Null or id-less conversations and users must send nothing; only the fifth call is
        // expected to reach the server.
        api.fetchMessages(null, results::add);
        api.fetchMessages(new Conversation(), results::add);
        api.updatePushToken(null, "cl1", "tok", results::add);
        api.updatePushToken(new AppUser(), "cl1", "tok", results::add);
        AppUser user = new AppUser();
        user.appUserId = "u1";
        api.updatePushToken(user, "cl1", "tok", results::add);
        String[] req = server.next();
        assertEquals("PUT /apps/app1/appusers/u1/clients/cl1", req[0] + " " + req[1]);
        assertEquals("tok", new Gson().fromJson(req[3], Map.class).get("pushNotificationToken"));
        assertEquals(200, result().status);
        // Both queues being empty after the single request shows that the first four calls neither
        // reached the server nor called back.
        assertNull(server.requests.poll());
        assertNull(results.poll());
    }

    @Test
    public void stripeClientPointsItsClientAtItsBaseUrl() {
        HttpClient client = server.client();
        // assertEquals compares by identity here, since HttpClient has no equals override. The
        // test expects StripeClient to keep the very client it was given and to repoint that
        // client's baseUrl to the Stripe API origin.
        assertEquals(client, new StripeClient(client).httpClient);
        assertEquals("https://api.stripe.com", client.baseUrl);
    }
}

/*
 * An HTTP server for tests, bound to the loopback interface on a port the OS picks. It records
 * each request as a four-string array and answers with the current status and reply. Tests set
 * status or reply before a call, read the records with next, and close the server afterwards.
 */
package app.api;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Test server on a free loopback port: records method, path, Authorization, body; answers status/reply. */
final class LoopbackServer implements AutoCloseable {
    /**
     * Each entry is {method, path with query, Authorization header or null, body text}, added on
     * the server's handler thread.
     */
    final BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    final HttpServer server;
    /**
     * These fields are volatile because tests write them on the test thread while the handler
     * reads them on the server's thread.
     */
    volatile int status = 200;
    volatile String reply = "{}";

    LoopbackServer() throws IOException {
        // Port 0 lets the OS choose a free port, and client() reads the real port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests.add(new String[] {ex.getRequestMethod(), ex.getRequestURI().toString(),
                    ex.getRequestHeaders().getFirst("Authorization"), new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    HttpClient client() {
        return new HttpClient("http://127.0.0.1:" + server.getAddress().getPort());
    }

    String[] next() throws InterruptedException {
        // Waits up to ten seconds and returns null on timeout, so a request that never arrives
        // fails an assertion instead of hanging the test.
        return requests.poll(10, TimeUnit.SECONDS);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

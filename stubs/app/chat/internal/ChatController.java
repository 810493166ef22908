// Stands in for the chat SDK's core controller. The real core would outgrow all its callers, so
// this holds only the members the app.chat.internal runnables and callbacks use, over an
// in-memory service (the conversation's messages, a connection flag, a work queue) and store.
package app.chat.internal;

import android.os.Handler;

import app.chat.internal.model.MessageContent;
import app.chat.internal.model.PaymentRequest;

import io.smooch.core.CreditCard;
import io.smooch.core.Message;
import io.smooch.core.SmoochCallback;
import io.smooch.core.SmoochCallback.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatController {
    public final Service api = new Service();
    public final Store store = new Store();
    public volatile boolean syncing;

    /** A message the service took is marked Sent. */
    public void onMessageSent(MessageContent content) {
        content.status = MessageContent.MessageStatus.Sent;
        api.updateMessage(content);
    }

    /** Posts the message; the callback gets the reply carrying the message. */
    public void postMessage(final Message message, final SmoochCallback callback) {
        api.post(message.content, r -> api.dispatchResponse(new Response(r.getStatus(), r.getError(), message), null, callback));
    }

    /** Sends the user's message, marked Sent or SendingFailed by MessageSendCallback, then calls back. */
    public void sendMessage(final Message message, final SmoochCallback callback) {
        api.post(message.content, r -> {
            new MessageSendCallback(this, message.content).run(r);
            api.dispatchResponse(new Response(r.getStatus(), r.getError(), message), null, callback);
        });
    }

    public static class Service {
        public final List<MessageContent> messages = new ArrayList<>();
        public final ExecutorService queue = Executors.newSingleThreadExecutor();
        public boolean connected = true;

        /** Work runs in order, one piece at a time, on the service's own thread. */
        public void enqueue(Runnable work) {
            queue.execute(work);
        }

        private Response reply(Object data) {
            return connected ? new Response(200, null, data) : new Response(0, "Not connected", null);
        }

        public void disconnect() {
            connected = false;
        }

        public void reconnect() {
            connected = true;
        }

        public synchronized void reset() {
            messages.clear();
        }

        public void logout() {
            reset();
            disconnect();
        }

        public void loadHistory() {
            // every message is already in memory: there is no older page to load
        }

        public void syncConversation() {
            // the in-memory conversation is always in step with the service
        }

        public void sync(SmoochCallback callback) {
            callback.run(reply(getState()));
        }

        public synchronized List<MessageContent> getState() {
            return new ArrayList<>(messages);
        }

        public synchronized void updateMessage(MessageContent content) {
            if (!messages.contains(content)) messages.add(content);
        }

        public void post(MessageContent content, SmoochCallback callback) {
            Response response = reply(content);
            if (response.getError() == null) updateMessage(content);
            callback.run(response);
        }

        public void sendCard(PaymentRequest request, SmoochCallback callback) {
            dispatchResponse(reply(request), null, callback);
        }

        public void sendPayment(CreditCard card, PaymentRequest request) {
            sendCard(request, null);
        }

        /** Hands the response to the callback, on the handler when one is given. */
        public void dispatchResponse(final Response response, Handler handler, final SmoochCallback callback) {
            if (callback == null) return;
            if (handler == null) callback.run(response);
            else handler.post(() -> callback.run(response));
        }
    }

    public static class Store {
        public List<MessageContent> state;

        public void update(List<MessageContent> state) {
            this.state = state;
        }
    }
}

/*
 * Exercises the runnables and callbacks that carry chat work between a ChatController's api and
 * its store, with no network. SyncRunnable runs its work on the api's queue and reports through a
 * callback. The send callbacks take a Response and either record the message in the api's state or
 * pass the error on. Tests observe the controller's syncing flag, store.state and api.getState,
 * and they collect every reported Response in got.
 */
package app.chat.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.chat.internal.model.MessageContent;
import app.chat.internal.model.MessageContent.MessageStatus;

import io.smooch.core.Message;
import io.smooch.core.SmoochCallback;
import io.smooch.core.SmoochCallback.Response;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ChatRunnablesTest {
    private final ChatController controller = new ChatController();
    /**
     * Reported responses in arrival order: index 0 is the first report and index 1 the second.
     */
    private final List<Response> got = new ArrayList<>();

    private static MessageContent content(String text) {
        MessageContent content = new MessageContent();
        content.text = text;
        return content;
    }

    @Test
    public void syncSetsAndClearsSyncingAndUpdatesTheStoreOnlyOnSuccess() throws Exception {
        MessageContent hi = content("hi");
        controller.api.updateMessage(hi);
        // The latch blocks the api's queue, so the sync queued behind it cannot finish yet; this
        // lets the test see syncing set while the store is still empty.
        CountDownLatch hold = new CountDownLatch(1);
        controller.api.enqueue(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        new SyncRunnable(controller, got::add).run();
        assertTrue(controller.syncing);
        assertNull(controller.store.state);
        hold.countDown();
        // Submitting an empty task and waiting on it drains the queue, because that task can only
        // complete after the sync queued before it has run.
        controller.api.queue.submit(() -> { }).get();
        assertFalse(controller.syncing);
        assertEquals(List.of(hi), controller.store.state);
        assertNull(got.get(0).getError());

        // For the second half, the store is reset and the api disconnected so the same sync fails;
        // syncing must still clear, the store stays untouched, and the error Not connected is
        // reported.
        controller.store.state = null;
        controller.api.disconnect();
        new SyncRunnable(controller, got::add).run();
        controller.api.queue.submit(() -> { }).get();
        assertFalse(controller.syncing);
        assertNull(controller.store.state);
        assertEquals("Not connected", got.get(1).getError());
    }

    @Test
    public void failedSendMarksTheMessageSendingFailed() {
        MessageContent hi = content("hi");
        // Status 500 with an error marks the message SendingFailed but still puts it in the api
        // state; a later 201 with no error moves it to Sent.
        new MessageSendCallback(controller, hi).run(new Response(500, "boom", null));
        assertEquals(MessageStatus.SendingFailed, hi.status);
        assertEquals(List.of(hi), controller.api.getState());
        new MessageSendCallback(controller, hi).run(new Response(201, null, null));
        assertEquals(MessageStatus.Sent, hi.status);
    }

    @Test
    public void sendAndPostCallbacksGoOnOnSuccessAndReportTheErrorOtherwise() {
        for (int i = 0; i < 2; i++) {
            // A fresh controller on each pass keeps state from the first pass out of the second;
            // pass 0 checks SendMessageCallback and pass 1 checks PostMessageCallback.
            ChatController controller = new ChatController();
            got.clear();
            Message message = new Message(content("m" + i));
            SmoochCallback step = i == 0 ? new SendMessageCallback(controller, message, got::add)
                    : new PostMessageCallback(controller, message, got::add);
            // A 401 reply leaves the api state empty and forwards its status and error unchanged;
            // the following 200 adds the message content and reports no error.
            step.run(new Response(401, "denied", null));
            assertTrue(controller.api.getState().isEmpty());
            assertEquals(401, got.get(0).getStatus());
            assertEquals("denied", got.get(0).getError());
            step.run(new Response(200, null, null));
            assertEquals(List.of(message.content), controller.api.getState());
            assertNull(got.get(1).getError());
        }
    }
}

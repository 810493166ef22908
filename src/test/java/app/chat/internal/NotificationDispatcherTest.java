/*
 * Checks that NotificationDispatcher sends one local broadcast for each new message id and
 * remembers recent ids so that repeats are dropped. A receiver registered on the notification
 * action collects every intent sent. The static recentMessageIds set is cleared first because it
 * outlives a single test.
 */
package app.chat.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.chat.internal.model.MessageContent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.smooch.core.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationDispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void dispatch(String id) {
        MessageContent content = new MessageContent();
        content.id = id;
        NotificationDispatcher.dispatchNotification(context, "c1", content);
    }

    @Test
    public void broadcastsOncePerIdKeepsTheLast25AndIgnoresMissingIds() {
        final List<Intent> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                got.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("io.smooch.NOTIFICATION"));
        // recentMessageIds is static, so dispatches made earlier in the same process would
        // otherwise block m0.
        NotificationDispatcher.recentMessageIds.clear();
        dispatch("m0");
        // The repeated m0, a null content, a null id and an empty id each produce no broadcast,
        // which leaves exactly one intent.
        dispatch("m0");
        NotificationDispatcher.dispatchNotification(context, "c1", null);
        dispatch(null);
        dispatch("");
        assertEquals(1, got.size());
        assertEquals("c1", got.get(0).getStringExtra("conversationId"));
        assertEquals("m0", ((Message) got.get(0).getSerializableExtra("message")).content.id);

        // Ids m1 to m25 add 25 broadcasts, 26 in all; with room for only 25 ids, m0 is dropped, so
        // dispatching m0 again broadcasts a 27th time.
        for (int i = 1; i <= 25; i++) dispatch("m" + i);
        assertEquals(26, got.size());
        assertEquals(25, NotificationDispatcher.recentMessageIds.size());
        assertFalse(NotificationDispatcher.recentMessageIds.contains("m0"));
        dispatch("m0");
        assertEquals(27, got.size());
        // Unregistering keeps this receiver from collecting the broadcasts of later tests.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}

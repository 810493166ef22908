/*
 * Checks NotificationActivity when it gets a conversation id under the library's conversation-id
 * key. It must finish any open ConversationActivity and load the notified conversation. It then
 * starts a new ConversationActivity and finishes itself.
 */
package io.smooch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.res.StringResources;

import io.smooch.core.Smooch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    @Test
    public void opensTheNotifiedConversationAndFinishesClosingAnotherOneFirst() {
        // An earlier conversation and its open screen are set up first, so the test can see that
        // the old screen gets closed.
        Smooch.loadConversation("old", null);
        ConversationActivity other = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, NotificationActivity.class)
                .putExtra(context.getString(StringResources.Smooch_settings_conversationIdKey), "c2");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        // Idling the main looper lets the posted work run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
        assertNull(ConversationActivity.activeInstance);
        assertEquals("c2", Smooch.getConversation().getId());
        assertEquals(ConversationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

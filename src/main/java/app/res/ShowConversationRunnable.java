/*
 * Opens ConversationActivity from a NotificationActivity, then finishes that activity.
 */
package app.res;

import io.smooch.ui.ConversationActivity;
import io.smooch.ui.NotificationActivity;

/**
 * Shows the conversation screen and closes the notification page that led to it.
 */
public class ShowConversationRunnable implements Runnable {
    public final NotificationActivity activity;
    public final String conversationId;

    public ShowConversationRunnable(NotificationActivity activity, String conversationId) {
        this.activity = activity;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        // Opening the new screen first keeps the notification activity alive as the launching
        // context for show; finish runs afterwards.
        ConversationActivity.show(activity);
        activity.finish();
    }
}

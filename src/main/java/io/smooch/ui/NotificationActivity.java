/*
 * Handles a tap on a notification by reading the conversation id from the launching intent and
 * finishing any open ConversationActivity if the current conversation differs. It then asks Smooch
 * to load that conversation and, in the callback, posts a ShowConversationRunnable through the
 * main-thread handler.
 */
package io.smooch.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.res.StringResources;

import com.pribelix.ralsavia.R.layout;

import app.res.ShowConversationRunnable;

import io.smooch.core.Conversation;
import io.smooch.core.Smooch;
import io.smooch.core.SmoochCallback;

/**
 * A page to handle when the user clicks on a notification.
 */
public class NotificationActivity extends AppCompatActivity {
    /**
     * Shared by all instances; holds the id from the latest onCreate until onDestroy sets it back
     * to null.
     */
    public static String currentConversationId;
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout.smooch_activity_notification);

        // The intent is expected to carry this extra, because the comparison below calls equals on
        // it.
        final String conversationId = getIntent().getStringExtra(getString(StringResources.Smooch_settings_conversationIdKey));
        final Conversation currentConversation = Smooch.getConversation();
        // This local shadows the static field; it is null when Smooch has no conversation, so any
        // notification id then counts as different.
        final String currentConversationId = currentConversation != null ? currentConversation.getId() : null;
        NotificationActivity.currentConversationId = conversationId;

        if (!conversationId.equals(currentConversationId)) {
            //if the conversation launched from push notification is not the current conversation - shut it down
            if (ConversationActivity.activeInstance != null) {
                ConversationActivity.activeInstance.finish();
                // Cleared so later checks do not finish the same activity again.
                ConversationActivity.activeInstance = null;
            }
        }
        Smooch.loadConversation(conversationId, new SmoochCallback() {
            @Override
            public void run(Response response) {
                // Show the loaded conversation on the main thread
                handler.post(new ShowConversationRunnable(NotificationActivity.this, conversationId));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationActivity.currentConversationId = null;
    }
}

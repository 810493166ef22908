// Stands in for the chat SDK's conversation screen: a plain screen naming the current
// conversation, which keeps a reference to itself while it exists.
package io.smooch.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import io.smooch.core.Conversation;
import io.smooch.core.Smooch;

public class ConversationActivity extends Activity {
    public static ConversationActivity activeInstance;

    /** Opens the conversation screen. */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ConversationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        Conversation conversation = Smooch.getConversation();
        TextView view = new TextView(this);
        // Shows only the id as text, not the SDK's message list and composer.
        view.setText(conversation != null ? conversation.getId() : "");
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activeInstance == this) {
            activeInstance = null;
        }
    }
}

/*
 * A TextView for one chat message. It also holds the BubbleParams it last displayed and a fixed
 * ActionHandler given at construction.
 */
package app.chat.view;

import android.content.Context;
import android.widget.TextView;

import app.chat.bubble.BubbleParams;

/**
 * One message bubble. BubbleRenderer.bind fills it.
 */
public class MessageView extends TextView {
    public final ActionHandler actionHandler;
    /**
     * BubbleRenderer.bind sets this field; it stays null until the first bind.
     */
    public BubbleParams params;

    public MessageView(Context context, ActionHandler actionHandler) {
        super(context);
        this.actionHandler = actionHandler;
    }

    /**
     * Takes the actions of the messages shown. No caller defines one yet.
     */
    public interface ActionHandler {
    }
}

/*
 * Copies a BubbleParams into a MessageView: it stores the params on the view, then sets the view's
 * text.
 */
package app.chat.bubble;

import app.chat.view.MessageView;

public final class BubbleRenderer {
    /**
     * Shows the params' text in the view and keeps the params on it.
     */
    public static void bind(BubbleParams params, MessageView view) {
        view.params = params;
        view.setText(params.text);
    }
}

/*
 * An immutable value object that carries everything needed to draw one chat bubble.
 * BubbleRenderer.bind stores it on a MessageView and shows its text.
 */
package app.chat.bubble;

import io.smooch.core.MessageItem;

/**
 * What one message bubble shows: the item, its text, the list direction and the hide flags the
 * row's margins follow.
 */
public class BubbleParams {
    public final MessageItem message;
    public final String text;
    public final Direction direction;
    public final boolean hideLeftMargin;
    public final boolean hideRightMargin;

    public BubbleParams(MessageItem message, String text, Direction direction, boolean hideLeftMargin, boolean hideRightMargin) {
        this.message = message;
        this.text = text;
        this.direction = direction;
        this.hideLeftMargin = hideLeftMargin;
        this.hideRightMargin = hideRightMargin;
    }

    /**
     * Horizontal is the only constant, so every bubble carries it.
     */
    public enum Direction {
        Horizontal
    }
}

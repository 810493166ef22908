// Stands in for the chat SDK's public message, which wraps the internal message content.
package io.smooch.core;

import app.chat.internal.model.MessageContent;

import java.io.Serializable;

public class Message implements Serializable {
    public final MessageContent content;

    public Message(MessageContent content) {
        this.content = content;
    }
}

/*
 * The reply body of a message fetch: the conversation plus its message list.
 */
package app.chat.internal.model;

import java.util.List;

public class ConversationData {
    public Conversation conversation;
    public List<MessageContent> messages;
}

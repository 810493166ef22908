/*
 * The reply body of postMessage; the test reads the new message's id from it.
 */
package app.chat.internal.model;

public class MessageData {
    public MessageContent message;
}

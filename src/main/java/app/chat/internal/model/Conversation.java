/*
 * A conversation record; the tests place its id in message request paths.
 */
package app.chat.internal.model;

public class Conversation {
    public String id;
}

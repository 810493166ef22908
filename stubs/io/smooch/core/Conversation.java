// Stands in for the chat SDK's public conversation: here just its id.
package io.smooch.core;

public class Conversation {
    private final String id;

    public Conversation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

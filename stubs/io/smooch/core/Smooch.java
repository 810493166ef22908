// Stands in for the chat SDK's entry point: keeps the current conversation in memory.
package io.smooch.core;

public class Smooch {
    private static Conversation conversation;

    public static synchronized Conversation getConversation() {
        return conversation;
    }

    /** Makes the conversation with this id the current one and calls back with it. */
    public static void loadConversation(String id, SmoochCallback callback) {
        // Builds locally and always succeeds; the SDK loads it from the server.
        Conversation loaded = new Conversation(id);
        synchronized (Smooch.class) {
            conversation = loaded;
        }
        if (callback != null) {
            callback.run(new SmoochCallback.Response(200, null, loaded));
        }
    }
}

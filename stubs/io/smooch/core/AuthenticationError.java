// Stands in for the chat SDK's auth error, made from the status and body of the refused reply.
package io.smooch.core;

public class AuthenticationError {
    /**
     * Keeps neither status nor data; the SDK's error exposes both.
     */
    public AuthenticationError(int status, String data) {
    }
}

// Stands in for the chat SDK's auth error: the status and body of the refused reply.
package io.smooch.core;

public class AuthenticationError {
    public final int status;
    public final String data;

    public AuthenticationError(int status, String data) {
        this.status = status;
        this.data = data;
    }
}

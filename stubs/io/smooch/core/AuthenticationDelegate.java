// Stands in for the chat SDK's delegate asked for a new token when a request is refused (401).
package io.smooch.core;

public interface AuthenticationDelegate {
    void onInvalidAuth(AuthenticationError error, AuthenticationCallback callback);
}

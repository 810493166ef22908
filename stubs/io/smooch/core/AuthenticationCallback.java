// Stands in for the chat SDK's callback that takes a refreshed auth token.
package io.smooch.core;

public interface AuthenticationCallback {
    void updateToken(String token);
}

/*
 * A request model with one field, serialised to JSON under the key userId.
 */
package app.chat.internal.model;

/**
 * Sent as the body of createAppUser.
 */
public class CreateAppUserRequest {
    public String userId;
}

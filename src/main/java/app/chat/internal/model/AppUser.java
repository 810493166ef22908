/*
 * A user record; getId returns appUserId, not userId.
 */
package app.chat.internal.model;

public class AppUser {
    public String appUserId;
    public String userId;

    public String getId() {
        return appUserId;
    }
}

// Stands in for the chat SDK's current user: one in-memory user whose name the app sets.
package io.smooch.core;

public class User {
    private static final User currentUser = new User();
    public String firstName;

    public static User getCurrentUser() {
        return currentUser;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}

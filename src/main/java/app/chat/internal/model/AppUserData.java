/*
 * A reply wrapper whose appUser field holds the parsed user.
 */
package app.chat.internal.model;

public class AppUserData {
    public AppUser appUser;
}

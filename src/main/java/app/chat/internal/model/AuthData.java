package app.chat.internal.model;

/**
 * The AuthData reply body, parsed by Gson. No caller reads its fields yet.
 */
public class AuthData {
}

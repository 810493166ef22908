package app.chat.internal.model;

/**
 * The AppConfig reply body, parsed by Gson. No caller reads its fields yet.
 */
public class AppConfig {
}

package app.chat.internal.model;

/**
 * The StripeCustomer reply body, parsed by Gson. No caller reads its fields yet.
 */
public class StripeCustomer {
}

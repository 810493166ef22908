package app.payment.card;

/**
 * The kind of a payment card. No caller names one yet.
 */
public enum CardType {
}

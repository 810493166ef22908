/*
 * A payment request body that carries one action id, serialised as actionId.
 */
package app.chat.internal.model;

public class PaymentRequest {
    public String actionId;
}

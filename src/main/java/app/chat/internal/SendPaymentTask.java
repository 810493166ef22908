/*
 * Runnable that holds a card and a payment request. When run, it passes both to the controller's
 * api sendPayment; this task attaches no callback of its own.
 */
package app.chat.internal;

import io.smooch.core.CreditCard;

import app.chat.internal.model.PaymentRequest;

public class SendPaymentTask implements Runnable
{
    public final ChatController controller;
    public final CreditCard card;
    public final PaymentRequest request;

    public SendPaymentTask(ChatController controller, CreditCard card, PaymentRequest request)
    {
        this.controller = controller;
        this.card = card;
        this.request = request;
    }

    @Override
    public void run()
    {
        controller.api.sendPayment(card, request);
    }
}

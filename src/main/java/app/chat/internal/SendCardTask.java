/*
 * Runnable that captures a payment request and a callback when created. When run, it passes both
 * to the controller's api sendCard, so the call can be deferred to whoever executes it.
 */
package app.chat.internal;

import io.smooch.core.SmoochCallback;

import app.chat.internal.model.PaymentRequest;

public class SendCardTask implements Runnable
{
    public final ChatController controller;
    public final PaymentRequest request;
    public final SmoochCallback callback;

    public SendCardTask(ChatController controller, PaymentRequest request, SmoochCallback callback)
    {
        this.controller = controller;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        controller.api.sendCard(request, callback);
    }
}

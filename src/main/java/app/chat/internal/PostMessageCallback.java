/*
 * Continuation callback. When the preceding step succeeds, it calls controller.postMessage with
 * the stored message and callback. On failure, it rebuilds the response around that message and
 * delivers it to the callback through dispatchResponse.
 */
package app.chat.internal;

import io.smooch.core.Message;
import io.smooch.core.SmoochCallback;

public class PostMessageCallback implements SmoochCallback
{
    public final ChatController controller;
    public final Message message;
    public final SmoochCallback callback;

    public PostMessageCallback(ChatController controller, Message message, SmoochCallback callback)
    {
        this.controller = controller;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run(Response response)
    {
        if(response.getError() == null)
        {
            controller.postMessage(message, callback);
        }
        else
        {
            // The status and error are kept, but the response is rewrapped so the callback
            // receives the message it posted.
            response = new Response(response.getStatus(), response.getError(), message);
            controller.api.dispatchResponse(response, null, callback);
        }
    }
}

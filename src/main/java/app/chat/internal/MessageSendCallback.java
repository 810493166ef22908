/*
 * Handles the result of sending one MessageContent. On success it hands the content back to the
 * controller; on error it marks the content as failed and passes it to updateMessage.
 */
package app.chat.internal;

import io.smooch.core.SmoochCallback;

import app.chat.internal.model.MessageContent;

public class MessageSendCallback implements SmoochCallback
{
    public final ChatController controller;
    public final MessageContent content;

    public MessageSendCallback(ChatController controller, MessageContent content)
    {
        this.controller = controller;
        this.content = content;
    }

    @Override
    public void run(Response response)
    {
        if(response.getError() == null)
        {
            controller.onMessageSent(content);
        }
        else
        {
            // The status is set first so that updateMessage receives the content already in its
            // failed state.
            content.status = MessageContent.MessageStatus.SendingFailed;
            controller.api.updateMessage(content);
        }
    }
}

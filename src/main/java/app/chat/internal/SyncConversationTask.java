/*
 * Wraps the controller's api syncConversation call in a Runnable, so the sync runs when the task
 * is scheduled.
 */
package app.chat.internal;

public class SyncConversationTask implements Runnable
{
    public final ChatController controller;

    public SyncConversationTask(ChatController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        controller.api.syncConversation();
    }
}

/*
 * Wraps the controller's api disconnect call in a Runnable so it can be scheduled or queued.
 */
package app.chat.internal;

public class DisconnectTask implements Runnable
{
    public final ChatController controller;

    public DisconnectTask(ChatController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        controller.api.disconnect();
    }
}

/*
 * Wraps the controller's api reconnect call in a Runnable so it can be executed later.
 */
package app.chat.internal;

public class ReconnectTask implements Runnable
{
    public final ChatController controller;

    public ReconnectTask(ChatController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        controller.api.reconnect();
    }
}

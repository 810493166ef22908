/*
 * Wraps the controller's api reset call in a Runnable so it can be executed later.
 */
package app.chat.internal;

public class ResetTask implements Runnable
{
    public final ChatController controller;

    public ResetTask(ChatController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        controller.api.reset();
    }
}

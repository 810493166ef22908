/*
 * Wraps the controller's api logout call in a Runnable, so logout happens whenever the task is
 * executed.
 */
package app.chat.internal;

public class LogoutTask implements Runnable
{
    public final ChatController controller;

    public LogoutTask(ChatController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        controller.api.logout();
    }
}

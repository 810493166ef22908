/*
 * Wraps the controller's api loadHistory call in a Runnable, so the history load waits until the
 * task is run.
 */
package app.chat.internal;

public class LoadHistoryTask implements Runnable
{
    public final ChatController controller;

    public LoadHistoryTask(ChatController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        controller.api.loadHistory();
    }
}

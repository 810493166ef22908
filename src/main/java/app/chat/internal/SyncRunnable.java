/*
 * Starts a sync in two steps: it marks the controller as syncing, then queues api work that
 * performs the sync. When the sync answers, the flag is cleared whatever the outcome, and the
 * store is refreshed from the api state only on success. The optional caller callback then
 * receives the response.
 */
package app.chat.internal;

import io.smooch.core.SmoochCallback;

public class SyncRunnable implements Runnable
{
    public final ChatController controller;
    public final SmoochCallback callback;

    public SyncRunnable(ChatController controller, SmoochCallback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // The flag is set before enqueueing, so it is already true while the sync waits in the
        // queue.
        controller.syncing = true;
        controller.api.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                controller.api.sync(new SmoochCallback()
                {
                    @Override
                    public void run(Response response)
                    {
                        controller.syncing = false;
                        if(response.getError() == null)
                        {
                            controller.store.update(controller.api.getState());
                        }

                        // The callback is optional. It runs after the store update, so on success
                        // it sees the refreshed store.
                        if(callback != null)
                        {
                            callback.run(response);
                        }
                    }
                });
            }
        });
    }
}

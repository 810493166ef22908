/*
 * Broadcasts a chat notification intent for a message, at most once for each recently seen message
 * id. On Android O and later it sends through LocalBroadcastManager: it registers a receiver
 * loaded by reflection, flushes pending broadcasts synchronously, then unregisters the receiver.
 * On older versions it uses the context's global broadcast. A shared list of the last 25
 * dispatched ids suppresses duplicates, and all of the work runs under that list's lock.
 */
package app.chat.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.internal.model.MessageContent;
import app.resources.dimens.util.StringUtils;

import io.smooch.core.AbstractNotificationReceiver;
import io.smooch.core.Message;

import java.util.LinkedList;

public final class NotificationDispatcher
{
    /**
     * Newest ids are at the front. dispatchNotification reads and changes this list only while
     * holding its monitor.
     */
    public static final LinkedList<String> recentMessageIds = new LinkedList<>();

    public static void dispatchNotification(Context context, String conversationId, MessageContent message)
    {
        // Messages without an id are dropped, because the duplicate check depends on the id.
        if (message == null || StringUtils.isEmpty(message.id)) return;

        synchronized (recentMessageIds)
        {
            String messageId = message.id;

            // The id was dispatched recently, so the call returns and a repeated delivery of the
            // same message produces one notification.
            if (recentMessageIds.contains(messageId)) return;

            Intent intent = new Intent("io.smooch.NOTIFICATION");
            intent.putExtra("message", new Message(message));
            intent.putExtra("conversationId", conversationId);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);

                AbstractNotificationReceiver receiver = null;

                try
                {
                    // The receiver is loaded by name, so if the class is missing, receiver stays
                    // null and the broadcast is still sent.
                    Class<?> klass = Class.forName("io.smooch.ui.notification.NotificationReceiver");
                    receiver = (AbstractNotificationReceiver) klass.newInstance();
                }
                catch (Exception e)
                {
                    // receiver class not available; skip registration
                }

                if (receiver != null)
                {
                    try
                    {
                        broadcastManager.registerReceiver(receiver, new IntentFilter("io.smooch.NOTIFICATION"));
                    }
                    catch (Exception e)
                    {
                    }
                }

                if(broadcastManager.sendBroadcast(intent))
                {
                    // The queued broadcast is delivered now, so the temporary receiver handles it
                    // before it is unregistered below.
                    broadcastManager.executePendingBroadcasts();
                }

                if(receiver != null)
                {
                    broadcastManager.unregisterReceiver(receiver);
                }
            }
            else
            {
                context.sendBroadcast(intent);
            }

            // remember only the 25 most recent message ids
            recentMessageIds.addFirst(messageId);
            // The id is recorded even when no receiver was found. For example, the 26th id raises
            // the size to 26, so the oldest id at the tail is removed and the size goes back to
            // 25.
            if(recentMessageIds.size() > 25)
            {
                recentMessageIds.removeLast();
            }
        }
    }
}

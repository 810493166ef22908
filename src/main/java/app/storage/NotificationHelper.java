/*
 * Wraps a context to create and build notifications on one channel whose id is "RALSAVIA". On
 * Android 8.0 and later the constructor registers that channel, so an instance must exist before a
 * notification from buildNotification is posted. getNotificationManager fetches the system service
 * once and caches it.
 */
package app.storage;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.pribelix.ralsavia.R;

public class NotificationHelper extends ContextWrapper {
    public NotificationManager manager;


    public NotificationHelper(Context base) {
        super(base);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("RALSAVIA", "RALSAVIA", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Fcm Test channel for app test FCM");
            channel.enableLights(true);
            channel.enableVibration(true);
            // In a vibration pattern the first value is the delay before vibrating, then values
            // alternate between on and off times in milliseconds.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            channel.setShowBadge(false);
            // Private visibility shows the notification on a secure lock screen with its content
            // hidden.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            getNotificationManager().createNotificationChannel(channel);
        }
    }

    public NotificationManager getNotificationManager(){
        if(manager == null){
            manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Only for Android 8.0 and later, where the Notification.Builder constructor taking a channel
     * id exists; the id must match the channel created in the constructor.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder buildNotification(String title, String message, PendingIntent intent){

        return new Notification.Builder(getApplicationContext(), "RALSAVIA")
                .setAutoCancel(true)
                .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker("Fcm Test")
                .setNumber(10)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(intent)
                .setContentInfo("Info");
    }
}

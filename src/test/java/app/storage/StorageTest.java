/*
 * Covers two storage helpers against the Robolectric application context: UserDatabase saving a
 * token and reading it back through getUser, and NotificationHelper creating its channel and
 * building notifications on it.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedTokenIsWhatGetUserReturns() {
        UserDatabase db = new UserDatabase(context);
        // A fresh database has no user, so getUser gives an empty map; after saveToken, the token
        // appears under the key token_access.
        assertTrue(db.getUser().isEmpty());
        db.saveToken("tok-1");
        assertEquals("tok-1", db.getUser().get("token_access"));
    }

    @Test
    public void notificationGoesOnTheAppChannel() {
        NotificationHelper helper = new NotificationHelper(context);
        // The channel must already exist once the helper is constructed, before any notification
        // is built.
        NotificationChannel channel = helper.getNotificationManager().getNotificationChannel("RALSAVIA");
        assertNotNull(channel);
        Notification notification = helper.buildNotification("Title", "Body", null).build();
        assertEquals("RALSAVIA", notification.getChannelId());
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
    }
}

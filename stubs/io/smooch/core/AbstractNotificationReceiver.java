// Stands in for the chat SDK's base receiver of its notification broadcasts.
package io.smooch.core;

import android.content.BroadcastReceiver;

public abstract class AbstractNotificationReceiver extends BroadcastReceiver {
}

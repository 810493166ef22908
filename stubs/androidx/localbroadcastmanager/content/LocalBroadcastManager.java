// Stands in for AndroidX's local broadcast manager: broadcasts within the process to receivers
// registered here.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    public final Context context;
    public final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();
    public final List<Runnable> pending = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Registering the receiver again replaces its filter, whereas AndroidX keeps every filter
        // a receiver registers.
        receivers.put(receiver, filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Queues the intent for every matching receiver; true when one matched. */
    public synchronized boolean sendBroadcast(final Intent intent) {
        boolean matched = false;
        for (final Map.Entry<BroadcastReceiver, IntentFilter> e : receivers.entrySet()) {
            // An intent's type is not looked up from its content URI, as AndroidX does before
            // matching.
            if (e.getValue().match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
                pending.add(() -> e.getKey().onReceive(context, intent));
                matched = true;
            }
        }
        if (matched) {
            new Handler(Looper.getMainLooper()).post(this::executePendingBroadcasts);
        }
        return matched;
    }

    /** Delivers the queued broadcasts now. */
    public void executePendingBroadcasts() {
        List<Runnable> run;
        synchronized (this) {
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }
}

// Stands in for the support library's local broadcast manager (obfuscated name): broadcasts
// within the process to receivers registered here.
package b.r.a;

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

public final class a_2 {
    private static a_2 instance;
    public final Context context;
    public final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();
    public final List<Runnable> pending = new ArrayList<>();

    private a_2(Context context) {
        this.context = context;
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public synchronized void a(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Queues the intent for every matching receiver; true when one matched. Delivered by a(). */
    public synchronized boolean a(final Intent intent) {
        boolean matched = false;
        for (final Map.Entry<BroadcastReceiver, IntentFilter> e : receivers.entrySet()) {
            if (e.getValue().match(context.getContentResolver(), intent, false, "a_2") >= 0) {
                pending.add(() -> e.getKey().onReceive(context, intent));
                matched = true;
            }
        }
        if (matched) {
            new Handler(Looper.getMainLooper()).post(this::a);
        }
        return matched;
    }

    /** Delivers the queued broadcasts now. */
    public void a() {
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

// Stand-in for the ads library's initializer (obfuscated name): nothing to set up for plain ads.
package d.d.b.c.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.b.c.a.w.b_2;
import d.d.b.c.a.w.c_2;

public class co2 {
    private static final co2 INSTANCE = new co2();

    public static co2 c() {
        return INSTANCE;
    }

    /** Initializes for the app key; the listener, if any, hears completion on the main looper. */
    public void a(Context context, String appKey, c_2 listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}

// Stand-in for the ads library's rewarded ad: loading always succeeds; showing earns the reward.
package d.d.b.c.a.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class b_2 {
    public final Loader a = new Loader();
    private boolean loaded;

    public b_2(Context context, String adUnitId) {
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the ad once: the callback hears c() (opened), a(reward), then a() (closed). */
    public void a(Activity activity, c_2 callback) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.c();
            callback.a(new a_2());
            callback.a();
        });
    }

    public class Loader {
        /** Loads an ad: it is ready on the main looper, then the callback's b() runs. */
        public void a(Bundle request, d_2 callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = true;
                callback.b();
            });
        }
    }
}

// Stand-in for the ads library's interstitial ad: loading always succeeds, showing is plain.
package d.d.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;

public class j {
    public final Loader a = new Loader();
    private c_2 listener;
    private boolean loaded;

    public j(Context context) {
    }

    /** Sets the ad unit id; a plain ad has none to use. */
    public void a(String adUnitId) {
    }

    /** Sets the listener; the one set when the load finishes hears of it. */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    public class Loader {
        /** Loads an ad: it is ready on the main looper, then the listener's M() runs. */
        public void a(Bundle request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = true;
                if (listener != null) listener.M();
            });
        }

        /** Shows the loaded ad; it can be shown once. */
        public void c() {
            loaded = false;
        }
    }
}

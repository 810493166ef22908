// Stand-in for the image loader library's loader (obfuscated name): fetches images over HTTP on a
// small pool and hands them to the main thread.
package d.i.a;

import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class u {
    private static final u INSTANCE = new u();
    final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    /** The latest request per view (main thread only), so a recycled view keeps its newest image. */
    final Map<ImageView, y> latest = new WeakHashMap<>();

    public static u a() {
        return INSTANCE;
    }

    /** A request for the image at url. */
    public y a(String url) {
        return new y(this, url);
    }
}

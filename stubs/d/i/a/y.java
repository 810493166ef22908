// Stand-in for the image loader library's request builder (obfuscated name).
package d.i.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class y {
    private final u loader;
    private final String url;
    private int placeholder, error;

    y(u loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    /** Sets the placeholder drawable, shown while loading. */
    public y b(int resId) {
        placeholder = resId;
        return this;
    }

    /** Sets the error drawable, shown when the image can't be had. */
    public y a(int resId) {
        error = resId;
        return this;
    }

    /** Loads into the view: placeholder now, then the image (callback runs after) or the error. */
    public void a(ImageView view, Runnable callback) {
        loader.latest.put(view, this);
        if (placeholder != 0) view.setImageResource(placeholder);
        Handler main = new Handler(Looper.getMainLooper());
        loader.executor.execute(() -> {
            Bitmap bitmap = fetch();
            main.post(() -> {
                if (loader.latest.get(view) != this) return;
                loader.latest.remove(view);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                    if (callback != null) callback.run();
                } else if (error != 0) {
                    view.setImageResource(error);
                }
            });
        });
    }

    private Bitmap fetch() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}

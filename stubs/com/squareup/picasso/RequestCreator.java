// Stand-in for Picasso's request builder.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestCreator {
    private final Picasso loader;
    private final String url;
    private int placeholder, error;

    RequestCreator(Picasso loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    /** Shown while loading. */
    public RequestCreator placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    /** Shown when the image can't be had. */
    public RequestCreator error(int resId) {
        error = resId;
        return this;
    }

    /** Loads into the view: placeholder now, then the image (the callback hears of it) or the error. */
    public void into(ImageView view, Callback callback) {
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
                    if (callback != null) callback.onSuccess();
                } else if (error != 0) {
                    view.setImageResource(error);
                }
            });
        });
    }

    private Bitmap fetch() {
        try {
            // A null or empty url makes this throw, so the error image shows; Picasso throws on an
            // empty path and shows only the placeholder for null.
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

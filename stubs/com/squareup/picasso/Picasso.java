// Stand-in for Picasso, the image loader: fetches images over HTTP on a small pool and hands them
// to the main thread.
package com.squareup.picasso;

import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Picasso {
    private static final Picasso INSTANCE = new Picasso();
    /**
     * No cache: every request fetches over the network again, unlike Picasso's memory and disk
     * caches.
     */
    final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    /** The latest request per view (main thread only), so a recycled view keeps its newest image. */
    final Map<ImageView, RequestCreator> latest = new WeakHashMap<>();

    public static Picasso get() {
        return INSTANCE;
    }

    /** A request for the image at url. */
    public RequestCreator load(String url) {
        return new RequestCreator(this, url);
    }
}

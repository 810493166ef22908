// Stand-in for the ads library's interstitial ad: loading always succeeds, showing is plain.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** A plain ad has no unit to use. */
    public void setAdUnitId(String adUnitId) {
    }

    /** The listener set when the load finishes hears of it. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** The ad is ready on the main looper, then the listener's onAdLoaded() runs. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** Shows the loaded ad; it can be shown once. */
    public void show() {
        // Only clears the loaded flag; unlike the ads library, nothing is displayed and no
        // listener call follows.
        loaded = false;
    }
}

// Stand-in for the ads library's initializer: nothing to set up for plain ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Initializes for the app key. */
    public static void initialize(Context context, String applicationCode) {
    }

    /** The listener hears completion on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once with an empty status; the ads library first initializes itself.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() { }));
    }
}

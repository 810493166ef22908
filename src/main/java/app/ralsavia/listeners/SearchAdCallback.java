/*
 * Shows the search activity's interstitial ad as soon as it finishes loading. Attaching this
 * listener means an ad appears with no further call.
 */
package app.ralsavia.listeners;

import com.google.android.gms.ads.AdListener;
import com.pribelix.ralsavia.SearchActivity;

public class SearchAdCallback extends AdListener {

    public final SearchActivity activity;

    /**
     * Keeps the activity so onAdLoaded can reach its interstitialAd field.
     */
    public SearchAdCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // show() runs only when isLoaded() returns true.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}

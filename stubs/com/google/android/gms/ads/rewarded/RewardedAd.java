// Stand-in for the ads library's rewarded ad: loading always succeeds; showing earns the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad once: the callback hears it opened, the reward earned, then it closed. */
    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        // Displays nothing; the three callbacks run at once, so the reward is always granted,
        // unlike the ads library.
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem() { });
            callback.onRewardedAdClosed();
        });
    }

    /** The ad is ready on the main looper, then the callback's onRewardedAdLoaded() runs. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }
}

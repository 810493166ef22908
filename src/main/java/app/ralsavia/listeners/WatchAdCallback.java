package app.ralsavia.listeners;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.pribelix.ralsavia.WatchActivity;

/**
 * Keeps the token and update id, so the reward is posted for the update this callback was created
 * with.
 */
public class WatchAdCallback extends RewardedAdCallback {

    public final WatchActivity activity;
    public final String token;
    public final String updateId;

    public WatchAdCallback(WatchActivity activity, String token, String updateId) {
        this.activity = activity;
        this.token = token;
        this.updateId = updateId;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // no-op
    }

    @Override
    public void onRewardedAdClosed() {
        // The base behaviour runs before the reward ad is reloaded.
        super.onRewardedAdClosed();
        WatchActivity.reloadRewardAd(activity);
    }

    @Override
    public void onRewardedAdFailedToShow(int i) {
        // no-op
    }

    @Override
    public void onRewardedAdOpened() {
        WatchActivity.postRewardFor(activity, token, updateId);
    }
}

package app.ralsavia.listeners;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.pribelix.ralsavia.ReadActivity;

/**
 * Keeps the token and update id, so the reward is sent for the update this callback was created
 * with.
 */
public class ReadAdCallback extends RewardedAdCallback {

    public final ReadActivity activity;
    public final String token;
    public final String updateId;

    public ReadAdCallback(ReadActivity activity, String token, String updateId) {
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
        ReadActivity.loadRewardedAdStatic(activity);
    }

    @Override
    public void onRewardedAdFailedToShow(int i) {
        // no-op
    }

    @Override
    public void onRewardedAdOpened() {
        ReadActivity.sendRewardStatic(activity, token, updateId);
    }
}

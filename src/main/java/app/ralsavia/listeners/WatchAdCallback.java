package app.ralsavia.listeners;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.pribelix.ralsavia.WatchActivity;

/**
 * Keeps the manga and chapter ids, so the reward is posted for the chapter this callback was
 * created with.
 */
public class WatchAdCallback extends RewardedAdCallback {

    public final WatchActivity activity;
    public final String mangaId;
    public final String chapterId;

    public WatchAdCallback(WatchActivity activity, String mangaId, String chapterId) {
        this.activity = activity;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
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
        WatchActivity.postRewardFor(activity, mangaId, chapterId);
    }
}

package app.ralsavia.listeners;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.pribelix.ralsavia.ReadActivity;

/**
 * Keeps the manga and chapter ids, so the reward is sent for the chapter this callback was created
 * with.
 */
public class ReadAdCallback extends RewardedAdCallback {

    public final ReadActivity activity;
    public final String mangaId;
    public final String chapterId;

    public ReadAdCallback(ReadActivity activity, String mangaId, String chapterId) {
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
        ReadActivity.loadRewardedAdStatic(activity);
    }

    @Override
    public void onRewardedAdFailedToShow(int i) {
        // no-op
    }

    @Override
    public void onRewardedAdOpened() {
        ReadActivity.sendRewardStatic(activity, mangaId, chapterId);
    }
}

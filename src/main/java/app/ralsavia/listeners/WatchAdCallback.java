package app.ralsavia.listeners;

import com.pribelix.ralsavia.WatchActivity;

import d.d.b.c.a.b0.a_2;
import d.d.b.c.a.b0.c_2;

/**
 * Keeps the manga and chapter ids, so the reward is posted for the chapter this callback was
 * created with.
 */
public class WatchAdCallback extends c_2 {

    public final WatchActivity activity;
    public final String mangaId;
    public final String chapterId;

    public WatchAdCallback(WatchActivity activity, String mangaId, String chapterId) {
        this.activity = activity;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
    }

    @Override
    public void a(a_2 rewardItem) {
        // no-op
    }

    @Override
    public void a() {
        // The base behaviour runs before the reward ad is reloaded.
        super.a();
        WatchActivity.reloadRewardAd(activity);
    }

    @Override
    public void a(int i) {
        // no-op
    }

    @Override
    public void c() {
        WatchActivity.postRewardFor(activity, mangaId, chapterId);
    }
}

package app.ralsavia.listeners;

import com.pribelix.ralsavia.ReadActivity;

import d.d.b.c.a.b0.a_2;
import d.d.b.c.a.b0.c_2;

/**
 * Keeps the manga and chapter ids, so the reward is sent for the chapter this callback was created
 * with.
 */
public class ReadAdCallback extends c_2 {

    public final ReadActivity activity;
    public final String mangaId;
    public final String chapterId;

    public ReadAdCallback(ReadActivity activity, String mangaId, String chapterId) {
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
        ReadActivity.loadRewardedAdStatic(activity);
    }

    @Override
    public void a(int i) {
        // no-op
    }

    @Override
    public void c() {
        ReadActivity.sendRewardStatic(activity, mangaId, chapterId);
    }
}

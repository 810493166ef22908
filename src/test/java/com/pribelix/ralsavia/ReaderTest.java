/*
 * Robolectric tests for ReadActivity and WatchActivity. Each is reached by tapping a row of a
 * DetailActivity that DetailTest.open brings up from a dashboard row. Reading covers chapter
 * paging through the fab menu, the toasts at either end, rewards reaching CoinActivity's balance,
 * a failed load, and keeping the scroll place when the activity is recreated. Watching covers the
 * video source and the episode reward.
 */
package com.pribelix.ralsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Reading a chapter and watching an episode, opened from a title's detail. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * Returns the text of the TextView with the given id in any activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the fab menu and taps next or previous; waits for the chapter named, if any. */
    private static void step(ReadActivity read, int fab, String chapter) {
        read.findViewById(R.id.fab_add).performClick();
        read.findViewById(fab).performClick();
        if (chapter != null) {
            // The result of until is asserted, so a chapter that never shows fails the test
            // instead of letting it run on. Pages are required as well, so the wait covers the new
            // chapter's content and not only its label.
            assertTrue(AppRun.until(() -> chapter.equals(text(read, R.id.chapter))
                    && ((ViewGroup) read.findViewById(R.id.list_chapter)).getChildCount() > 0));
        }
    }

    @Test
    public void readerStepsChaptersAndTheRewardReachesTheCoins() throws Exception {
        DashboardActivity dash = AppRun.launch();
        AppRun.tapRow(DetailTest.open(dash, R.id.list_manga_update).findViewById(R.id.list_update), 0);
        ReadActivity read = AppRun.next();
        ViewGroup pages = read.findViewById(R.id.list_chapter);
        // The first manga chapter has three pages in the test backend.
        assertTrue(AppRun.until(() -> pages.getChildCount() == 3));
        assertEquals("7 Seeds", text(read, R.id.title));
        assertEquals("Chapter 1", text(read, R.id.chapter));
        assertEquals("Chapter 2", text(read, R.id.next_txt));

        // Previous on the first chapter only toasts and starts no load, so no chapter is waited
        // for.
        step(read, R.id.fab_previous, null);
        assertEquals("Already in first Chapter", ShadowToast.getTextOfLatestToast());
        step(read, R.id.fab_next, "Chapter 2");           // second load: the ad shows, reward 102
        assertEquals(2, pages.getChildCount());
        step(read, R.id.fab_next, "Chapter 3");
        step(read, R.id.fab_next, null);
        assertEquals("Already latest Chapter", ShadowToast.getTextOfLatestToast());
        step(read, R.id.fab_previous, "Chapter 2");       // fourth load: reward 102 again
        // Going back to Chapter 2 gives the already-taken toast, so that chapter's reward is
        // counted once in the coin total checked below.
        assertTrue(AppRun.until(() -> "Reward for this chapter was already taken"
                .equals(ShadowToast.getTextOfLatestToast())));

        dash.findViewById(R.id.coin_header).performClick();
        CoinActivity coins = AppRun.next();
        assertTrue(AppRun.until(() -> "110".equals(text(coins, R.id.coin))));
    }

    @Test
    public void aChapterThatFailsToLoadShowsWhyAndItsMenuStillAnswers() throws Exception {
        DashboardActivity dash = AppRun.launch();
        // The activity is opened directly with an id whose load fails. Only the presence of a
        // toast is checked, not its text, along with the hidden progress view.
        ReadActivity read = (ReadActivity) AppRun.open(new Intent(dash, ReadActivity.class)
                .putExtra("id", "999").putExtra("type", "MANGA"));
        assertTrue(AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(View.GONE, read.findViewById(R.id.lyt_progress).getVisibility());
        // After the failure the fab menu still answers: next toasts as it would at the last
        // chapter.
        step(read, R.id.fab_next, null);
        assertEquals("Already latest Chapter", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readerKeepsItsPlaceWhenRecreated() throws Exception {
        DashboardActivity dash = AppRun.launch();
        AppRun.tapRow(DetailTest.open(dash, R.id.list_manga_update).findViewById(R.id.list_update), 0);
        Intent intent = AppRun.nextIntent();
        ActivityController<ReadActivity> screen = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        ViewGroup pages = screen.get().findViewById(R.id.list_chapter);
        // The wait lasts until the third page reaches below the list's bottom, so there is room to
        // scroll to the second page.
        assertTrue(AppRun.until(() -> pages.getChildCount() == 3 && pages.getChildAt(2).getBottom() > pages.getHeight()));
        int x = pages.getWidth() / 2, bottom = pages.getHeight() - 10;
        long t = SystemClock.uptimeMillis();    // a finger drags the pages up past the second page's top
        // The loop sends 21 touch events 10 ms apart: DOWN at i=0, MOVE for i=1 to 19 and UP at
        // i=20. Each step moves the finger up by a twentieth of (the second page's top + 50). With
        // that top at 800 px, each step is 42.5 px and the whole drag is 850 px.
        for (int i = 0, action = MotionEvent.ACTION_DOWN; i <= 20; i++, action = MotionEvent.ACTION_MOVE) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 20 ? MotionEvent.ACTION_UP : action,
                    x, bottom - i * (pages.getChildAt(1).getTop() + 50) / 20f, 0));
        }
        // layoutManager is the activity's own field; position 1 means the second page is the first
        // visible one after the drag.
        int first = screen.get().layoutManager.findFirstVisibleItemPosition();
        assertEquals(1, first);

        // recreate destroys the activity and builds a new instance from its saved state, so the
        // views must be fetched again through get().
        screen.recreate();
        ViewGroup again = screen.get().findViewById(R.id.list_chapter);
        // The new instance must show the same first page and be scrolled exactly to the second
        // page's top.
        assertTrue(AppRun.until(() -> again.getChildCount() == 3 && screen.get().layoutManager.findFirstVisibleItemPosition() == first
                && again.getScrollY() == again.getChildAt(1).getTop()));
    }

    @Test
    public void watchPlaysTheEpisodeAndTheAdPostsItsReward() throws Exception {
        DashboardActivity dash = AppRun.launch();
        // Row 1 of the anime update list is the second episode.
        AppRun.tapRow(DetailTest.open(dash, R.id.list_anime_update).findViewById(R.id.list_update), 1);
        WatchActivity watch = AppRun.next();
        assertTrue(AppRun.until(() -> "Episode 2".equals(text(watch, R.id.chapter))));
        assertEquals("3 Little Moons", text(watch, R.id.title));
        // The test backend gives an image path as the episode's video source; only its suffix is
        // checked.
        assertTrue(shadowOf(watch.videoView).getVideoURIString().endsWith("/img/page1.png"));

        dash.findViewById(R.id.coin_header).performClick();
        CoinActivity coins = AppRun.next();
        // The watch reward alone brings the balance to 110, and it is the latest coin entry,
        // labelled with the title and the episode.
        assertTrue(AppRun.until(() -> "110".equals(text(coins, R.id.coin))));
        assertEquals("+10 coin: Reward 3 Little Moons Episode 2", text(coins, R.id.last_update));
    }
}

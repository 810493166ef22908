/*
 * Walks the dashboard's catalogue as a user would, switching bottom tabs, picking a letter and
 * tapping rows, then checks what the BackendServer's data puts on screen and which intent a tap
 * fires. Both tabs fill the same total_anime counter and list_anime list, so browse serves anime
 * and manga alike. Every wait goes through AppRun.until because the replies land on background
 * threads.
 */
package com.pribelix.ralsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The anime and manga tabs and the "more" list, from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /** Opens a tab, waits for the "#" list, checks the total, taps letters, taps the first row. */
    private Intent browse(DashboardActivity dash, int tab, String total, String first, int letter,
                          String letterFirst) {
        dash.findViewById(tab).performClick();
        TextView count = dash.findViewById(R.id.total_anime);
        ViewGroup list = dash.findViewById(R.id.list_anime);
        // This waits for both the expected total and at least one row, since the counter and the
        // list can be filled on different looper turns.
        assertTrue(AppRun.until(() -> total.equals(count.getText().toString()) && list.getChildCount() > 0));
        assertEquals(first, AppRun.texts(list.getChildAt(0)).get(0));
        dash.findViewById(letter).performClick();
        // After the letter tap the same views refill; the wait needs a count of 1 and the new
        // first row, because the old list keeps its children until the reply arrives.
        assertTrue(AppRun.until(() -> list.getChildCount() > 0 && count.getText().toString().equals("1")
                && AppRun.texts(list.getChildAt(0)).get(0).equals(letterFirst)));
        AppRun.tapRow(list, 0);
        // The tap starts an activity that the shadow only records, so the intent is read back
        // instead of being opened.
        return AppRun.nextIntent();
    }

    @Test
    public void animeTabLoadsByInitialAndOpensDetail() throws Exception {
        DashboardActivity dash = AppRun.launch();
        // On the anime tab the # list holds 1 title; the M tab leaves only Moon Rangers, whose tap
        // opens DetailActivity with id 10 and type ANIME.
        Intent detail = browse(dash, R.id.navigation_movie, "1", "3 Little Moons", R.id.tab_m, "Moon Rangers");
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10", detail.getStringExtra("id"));
        assertEquals("ANIME", detail.getStringExtra("type"));
    }

    @Test
    public void mangaTabLoadsByInitialOpensDetailAndToastsNoMatch() throws Exception {
        DashboardActivity dash = AppRun.launch();
        // On the manga tab there are 2 titles under #, and the B tab narrows them to Blue Harbor,
        // which has id 3.
        Intent detail = browse(dash, R.id.navigation_manga, "2", "7 Seeds", R.id.tab_b, "Blue Harbor");
        assertEquals("3", detail.getStringExtra("id"));
        assertEquals("MANGA", detail.getStringExtra("type"));
        // A letter with no titles shows the toast, hides the progress view and leaves the list
        // shown instead of blank.
        dash.findViewById(R.id.tab_q).performClick();
        assertTrue(AppRun.until(() -> "No titles found for Q".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, dash.findViewById(R.id.lyt_progress).getVisibility());
        assertEquals(View.VISIBLE, dash.findViewById(R.id.list_anime).getVisibility());
    }

    /** Replies that arrive after their tab was left show nothing and do not stop the app. */
    @Test
    public void tabsLeftBeforeTheirRepliesArriveStayQuiet() throws Exception {
        DashboardActivity dash = AppRun.launch();
        // Each tab switch follows its letter tap before any reply comes back, so the Q replies
        // arrive after their tabs were left; ending on the home tab gives a settled screen to wait
        // on.
        dash.findViewById(R.id.navigation_manga).performClick();
        dash.findViewById(R.id.tab_q).performClick();
        dash.findViewById(R.id.navigation_movie).performClick();
        dash.findViewById(R.id.tab_q).performClick();
        dash.findViewById(R.id.navigation_home).performClick();
        TextView coin = dash.findViewById(R.id.coin);
        // A coin count of 100 shows that the home tab has loaded; the extra 500 ms lets the late
        // replies arrive before the test checks that no toast was shown.
        assertTrue(AppRun.until(() -> "100".equals(coin.getText().toString())));
        AppRun.until(() -> false, 500);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void moreOpensTheRowAndItsItems() throws Exception {
        DashboardActivity dash = AppRun.launch();
        dash.findViewById(R.id.btn_more_hot_anime_updaate).performClick();
        ListActivity more = AppRun.next();
        ViewGroup grid = more.findViewById(R.id.list_more);
        // The HOT ANIME list holds three items; tapping the third one opens item 7.
        assertTrue(AppRun.until(() -> grid.getChildCount() == 3));
        assertEquals("HOT ANIME", ((TextView) more.findViewById(R.id.title)).getText().toString());
        assertEquals("Blade of Dawn", AppRun.texts(grid.getChildAt(0)).get(0));
        AppRun.tapRow(grid, 2);
        Intent detail = AppRun.nextIntent();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
        assertEquals("ANIME", detail.getStringExtra("type"));

        // A title the app does not know ends in the Unknown list toast rather than a crash.
        AppRun.open(new Intent(more, ListActivity.class).putExtra("title", "TOP 10"));
        assertTrue(AppRun.until(() -> "Unknown list TOP 10".equals(ShadowToast.getTextOfLatestToast())));
    }
}

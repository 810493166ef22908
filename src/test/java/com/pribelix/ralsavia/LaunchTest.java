/*
 * Robolectric tests that run the app from MainActivity into DashboardActivity against the test
 * backend started by AppRun.backend(). Each test first sets up state, such as a stored token in
 * UserDatabase or BackendServer.currentVersion, and then builds an activity or calls
 * AppRun.launch. Server replies arrive asynchronously, so every check on the result waits with
 * AppRun.until first. The tests then read the next started intent, the views, the latest toast or
 * the tbl_user rows.
 */
package com.pribelix.ralsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.UserDatabase;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch, dashboard and home, from the start as a new user. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchStoresTheIssuedTokenAloneAndOpensTheDashboard() throws Exception {
        // The backend starts before any activity is built. The stale token "old" is saved so the
        // check below can tell whether launch replaced it or added a second row.
        AppRun.backend();
        new UserDatabase(RuntimeEnvironment.getApplication()).saveToken("old");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Launch finishes asynchronously, so the test polls until MainActivity is finishing before
        // it reads the intent that was started.
        AppRun.until(main::isFinishing);
        assertTrue(main.isFinishing());
        Intent intent = AppRun.nextIntent();
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        SQLiteDatabase db = new UserDatabase(main).getReadableDatabase();
        // The table must hold exactly one row, and its token must not be "old": the issued token
        // replaced the stale one instead of sitting beside it.
        try (Cursor rows = db.rawQuery("SELECT token_access FROM tbl_user", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertFalse(rows.getString(0).equals("old"));
        }
    }

    @Test
    public void newerServerVersionPromptsUpdateAndCloseFinishes() throws Exception {
        AppRun.backend();
        // The test raises the server version above the app's, so MainActivity shows an update
        // dialog instead of moving on to the dashboard.
        BackendServer.currentVersion = 8;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Pressing the negative button must finish MainActivity without starting any screen and
        // without storing a user.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(AppRun.until(main::isFinishing));
        assertNull(AppRun.nextIntent());
        assertTrue(new UserDatabase(main).getUser().isEmpty());
    }

    @Test
    public void dashboardTabsSwapFragmentsAndBackStays() throws Exception {
        // After AppRun.launch the home fragment is shown, which the coin header proves; that
        // header disappears once another tab replaces the fragment.
        DashboardActivity dash = AppRun.launch();
        assertNotNull(dash.findViewById(R.id.coin_header));
        dash.findViewById(R.id.navigation_movie).performClick();
        assertNull(dash.findViewById(R.id.coin_header));
        // total_anime is looked up again for each tab because each tab shows its own fragment; the
        // backend data gives 1 for movie and 2 for manga.
        TextView total = dash.findViewById(R.id.total_anime);
        AppRun.until(() -> total.getText().length() > 0);
        assertEquals("1", total.getText().toString());
        dash.findViewById(R.id.navigation_manga).performClick();
        TextView mangaTotal = dash.findViewById(R.id.total_anime);
        AppRun.until(() -> mangaTotal.getText().length() > 0);
        assertEquals("2", mangaTotal.getText().toString());
        // The notifications tab swaps no fragment; it starts MenuActivity instead.
        dash.findViewById(R.id.navigation_notifications).performClick();
        assertEquals(MenuActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        // Back is swallowed: a toast points to the navigation buttons and the dashboard stays
        // open.
        dash.onBackPressed();
        assertEquals("Use navigation button", ShadowToast.getTextOfLatestToast());
        assertFalse(dash.isFinishing());
    }

    @Test
    public void homeRowsFillFromOneReplyAndTapsOpenTheirScreens() throws Exception {
        DashboardActivity dash = AppRun.launch();
        RecyclerView animeRow = dash.findViewById(R.id.list_anime_update);
        // Only the first row is waited for and the other rows are asserted at once, so all of them
        // must be filled by the same reply.
        AppRun.until(() -> animeRow.getChildCount() > 0);
        assertEquals("100", ((TextView) dash.findViewById(R.id.coin)).getText().toString());
        int[] rows = {R.id.list_anime_update, R.id.list_manga_update, R.id.list_hot_anime,
                R.id.list_hot_manga, R.id.list_hot_release_year, R.id.list_recommend_for_you};
        for (int row : rows) {
            assertTrue(((RecyclerView) dash.findViewById(row)).getChildCount() > 0);
        }
        assertEquals(View.GONE, dash.findViewById(R.id.lyt_progress).getVisibility());
        assertEquals("[3 Little Moons, ANIME, 3, 4.0]", AppRun.texts(animeRow.getChildAt(0)).toString());

        // Tapping the second anime card starts DetailActivity and passes the item's id and type as
        // string extras.
        AppRun.tapRow(animeRow, 1);
        Intent detail = AppRun.nextIntent();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("id"));
        assertEquals("ANIME", detail.getStringExtra("type"));

        dash.findViewById(R.id.btn_more_hot_release).performClick();
        assertEquals("HOT RELEASE 2020", AppRun.nextIntent().getStringExtra("title"));
        dash.findViewById(R.id.search_btn).performClick();
        assertEquals(SearchActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        dash.findViewById(R.id.coin_header).performClick();
        assertEquals(CoinActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
    }

    @Test
    public void homeWithAnUnknownTokenToastsTheServersMessageAndKeepsProgress() throws Exception {
        // An unissued token is stored, and the dashboard is built directly without MainActivity,
        // so no fresh token replaces it before the home request.
        AppRun.backend();
        new UserDatabase(RuntimeEnvironment.getApplication()).saveToken("not-issued");
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid token, please open the app again", ShadowToast.getTextOfLatestToast());
        // On this error path the progress view lyt_progress5 stays visible and the anime row stays
        // hidden: the failure only toasts the server's message.
        assertEquals(View.VISIBLE, dash.findViewById(R.id.lyt_progress5).getVisibility());
        assertEquals(View.GONE, dash.findViewById(R.id.list_anime_update).getVisibility());
    }
}

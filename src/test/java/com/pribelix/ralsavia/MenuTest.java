/*
 * Robolectric tests for MenuActivity, opened from the dashboard's notifications tab. Its bookmark
 * tab lists the bookmarks made through DetailActivity. Its setting tab shows account status bars
 * and buttons that start share, about, web page, chat and invite screens. The helpers open the
 * menu, bookmark a title, and click a button to return the intent it started; every wait for a
 * server reply goes through AppRun.until.
 */
package com.pribelix.ralsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import io.smooch.core.User;
import io.smooch.ui.ConversationActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Returns the MenuActivity that the tab click started.
     */
    private static MenuActivity openMenu(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.navigation_notifications).performClick();
        return AppRun.next();
    }

    /**
     * Opens the title's detail and waits for its title text to load before clicking the fab. The
     * toast count is taken just before the click, so the wait ends only on the bookmark's own
     * reply toast.
     */
    private static void bookmark(DashboardActivity dashboard, String id, String type) {
        DetailActivity detail = (DetailActivity) AppRun.open(new Intent(dashboard, DetailActivity.class)
                .putExtra("id", id).putExtra("type", type));
        AppRun.until(() -> detail.titleText.getText().length() > 0);
        int toasts = ShadowToast.shownToastCount();
        detail.bookmarkFab.performClick();
        AppRun.until(() -> ShadowToast.shownToastCount() > toasts);
    }

    /**
     * Clicks a menu button and returns the next started intent.
     */
    private static Intent tap(MenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        return AppRun.nextIntent();
    }

    @Test
    public void bookmarkListsTheTokensBookmarksAndOpensDetailAsItsType() throws Exception {
        DashboardActivity dashboard = AppRun.launch();
        // Before any bookmark exists, the menu opens on the bookmark tab, toasts the empty message
        // and hides its progress.
        MenuActivity empty = openMenu(dashboard);
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No bookmark yet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, empty.findViewById(R.id.lyt_progress).getVisibility());

        // The two bookmarks have different types, anime id 8 and manga id 3, so each row must
        // carry its own type into the detail intent.
        bookmark(dashboard, "8", "ANIME");
        bookmark(dashboard, "3", "MANGA");
        MenuActivity menu = openMenu(dashboard);
        RecyclerView list = menu.findViewById(R.id.list_bookmark);
        AppRun.until(() -> list.getChildCount() == 2);
        assertEquals(List.of("Ashen Sky", "Blue Harbor"),
                List.of(((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString(),
                        ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString()));
        AppRun.tapRow(list, 0);
        Intent anime = AppRun.nextIntent();
        assertEquals(DetailActivity.class.getName(), anime.getComponent().getClassName());
        assertEquals("8", anime.getStringExtra("id"));
        assertEquals("ANIME", anime.getStringExtra("type"));
        AppRun.tapRow(list, 1);
        Intent manga = AppRun.nextIntent();
        assertEquals("3", manga.getStringExtra("id"));
        assertEquals("MANGA", manga.getStringExtra("type"));
    }

    @Test
    public void settingShowsAccountAndOpensEachPlace() throws Exception {
        MenuActivity menu = openMenu(AppRun.launch());
        // The only toast so far is the empty-bookmark one from opening; waiting for it fixes the
        // count at 1 before the tab clicks.
        AppRun.until(() -> ShadowToast.shownToastCount() == 1);
        menu.findViewById(R.id.btn_bookmark).performClick();
        menu.findViewById(R.id.btn_setting).performClick();
        ProgressBar bank = menu.findViewById(R.id.status_bank);
        ProgressBar pulsa = menu.findViewById(R.id.status_pulsa);
        // Only pulsa is waited for, so bank must be set by the same reply; the values 50 and 100
        // come from the test backend.
        AppRun.until(() -> pulsa.getProgress() > 0);
        assertEquals(50, bank.getProgress());
        assertEquals(100, pulsa.getProgress());
        // The bookmark tab was left again before its reply came: that reply shows nothing.
        assertEquals(1, ShadowToast.shownToastCount());

        // Share wraps an ACTION_SEND intent in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent share = tap(menu, R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // About opens a dialog rather than an activity, and its close button dismisses it.
        menu.findViewById(R.id.btn_about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("Version 1.1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.bt_close).performClick();
        assertFalse(about.isShowing());

        // The privacy intent is opened as a real activity so its toolbar texts and the page loaded
        // into its WebView can be checked.
        WebviewActivity privacy = (WebviewActivity) AppRun.open(tap(menu, R.id.btn_privacy));
        Toolbar toolbar = privacy.findViewById(R.id.toolbar);
        assertEquals("Privacy Policy Ralsavia", toolbar.getTitle().toString());
        assertEquals("https://site.example", toolbar.getSubtitle().toString());
        assertEquals("http://backend.example/privacy-policy",
                shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        // The chat room button reuses WebviewActivity and passes the same address as both url and
        // fake_url.
        Intent room = tap(menu, R.id.btn_chatango);
        assertEquals(WebviewActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("Tempat Ngobrol Ralsavia", room.getStringExtra("title"));
        assertEquals("https://chat.example/", room.getStringExtra("url"));
        assertEquals("https://chat.example/", room.getStringExtra("fake_url"));

        // The invite button opens its link with ACTION_VIEW.
        Intent discord = tap(menu, R.id.btn_discord);
        assertEquals(Intent.ACTION_VIEW, discord.getAction());
        assertEquals("https://invite.example/", discord.getDataString());

        // The chat button starts the library's ConversationActivity, and by then it has set the
        // current user's first name.
        Intent chat = tap(menu, R.id.btn_chat);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Member 1", User.getCurrentUser().firstName);
    }
}

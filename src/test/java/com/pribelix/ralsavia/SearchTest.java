/*
 * Robolectric tests for SearchActivity, opened from the dashboard's search button. A keyword
 * submitted with the IME search action is searched only after a delay on the main looper. The
 * results then fill the activity's items list and RecyclerView. Every submitted keyword also goes
 * into a history that later instances show as suggestions. The tests move time forward with
 * idleFor on the main looper and wait for server replies with AppRun.until.
 */
package com.pribelix.ralsavia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.ralsavia.models.ComicItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static SearchActivity openSearch() throws Exception {
        DashboardActivity dashboard = AppRun.launch();
        dashboard.findViewById(R.id.search_btn).performClick();
        return AppRun.next();
    }

    /**
     * Submits the keyword and idles the main looper for 2 s, the delay after which the search is
     * sent.
     */
    private static void search(SearchActivity search, String keyword) {
        search.searchInput.setText(keyword);
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Returns the titles of search.items in order, for comparing with an expected list.
     */
    private static List<String> titles(SearchActivity search) {
        List<String> out = new ArrayList<>();
        for (ComicItem item : search.items) {
            out.add(item.title);
        }
        return out;
    }

    @Test
    public void keywordShowsResultsAfterDelayAndTapOpensDetail() throws Exception {
        SearchActivity search = openSearch();
        search.searchInput.setText("moon");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 1900 ms is just under the delay, so no results exist yet; the extra 100 ms reaches 2 s
        // and the request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, search.items.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.until(() -> search.items.size() > 0);
        // The result order comes from the backend reply; row 1 is the item with id 7.
        assertEquals(List.of("Moonlit Bakery", "3 Little Moons", "Moon Rangers"), titles(search));
        assertEquals(View.VISIBLE, search.recyclerView.getVisibility());
        assertEquals(3, search.recyclerView.getChildCount());
        AppRun.tapRow(search.recyclerView, 1);
        Intent detail = AppRun.nextIntent();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
        assertEquals("ANIME", detail.getStringExtra("type"));
    }

    @Test
    public void historyKeepsFiveMovesRepeatsAndATappedEntrySearches() throws Exception {
        SearchActivity search = openSearch();
        // Seven keywords are submitted without idling, so only the history changes. After the
        // first five it holds seeds, blue, moon, sky, river. The second "blue" drops its old slot
        // and goes to the end. "tidal" makes six entries, so the oldest, seeds, falls off.
        for (String keyword : new String[] {"seeds", "blue", "moon", "sky", "river", "blue", "tidal"}) {
            search.searchInput.setText(keyword);
            search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals(List.of("moon", "sky", "river", "blue", "tidal"), search.historyAdapter.loadHistory());

        SearchActivity again = (SearchActivity) AppRun.open(new Intent(search, SearchActivity.class));
        // A new instance lists the stored history newest first.
        assertEquals(List.of("tidal", "blue", "river", "sky", "moon"), AppRun.texts(again.suggestionList));
        // Index 4 is the oldest entry, moon. Tapping it fills the input and starts the same
        // delayed search.
        AppRun.tapRow(again.suggestionList, 4);
        assertEquals("moon", again.searchInput.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.until(() -> again.items.size() > 0);
        assertEquals(List.of("Moonlit Bakery", "3 Little Moons", "Moon Rangers"), titles(again));
    }

    @Test
    public void emptyKeywordToastsAndClearSearchesAtOnce() throws Exception {
        SearchActivity search = openSearch();
        // Input of only whitespace counts as empty: it toasts and adds nothing to the history.
        search(search, "   ");
        assertEquals("Please fill search input", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), search.historyAdapter.loadHistory());

        search(search, "blue");
        AppRun.until(() -> search.items.size() > 0);
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        // Clear empties the input and hides the clear button and the results at once, without the
        // search delay; its toast follows.
        search.clearButton.performClick();
        assertEquals("", search.searchInput.getText().toString());
        assertEquals(View.GONE, search.clearButton.getVisibility());
        assertEquals(View.GONE, search.recyclerView.getVisibility());
        AppRun.until(() -> "Nothing to look for".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Nothing to look for", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Opens a title's detail from a dashboard row and checks what DetailActivity shows and what it
 * starts. open waits for the row to fill, taps its first item, builds the detail activity from the
 * started intent, and waits for the chapter list. tapChapter then reads the intent that a chapter
 * tap starts, without opening it. The bookmark button's state is read from its background tint
 * colour.
 */
package com.pribelix.ralsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A title's detail, opened from a dashboard row as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** Taps the first item of a dashboard row and waits for the detail. */
    static DetailActivity open(DashboardActivity dash, int row) {
        ViewGroup list = dash.findViewById(row);
        assertTrue(AppRun.until(() -> list.getChildCount() > 0));
        AppRun.tapRow(list, 0);
        DetailActivity detail = AppRun.next();
        ViewGroup chapters = detail.findViewById(R.id.list_update);
        assertTrue(AppRun.until(() -> chapters.getChildCount() > 0));
        return detail;
    }

    static Intent tapChapter(DetailActivity detail, int row) {
        AppRun.tapRow(detail.findViewById(R.id.list_update), row);
        return AppRun.nextIntent();
    }

    private static int tint(View fab) {
        // The default colour of the tint list is what the button shows in its plain state, and
        // comparing it tells a bookmarked title from one that is not.
        return fab.getBackgroundTintList().getDefaultColor();
    }

    @Test
    public void mangaDetailFillsTogglesBookmarkAndOpensChapter() throws Exception {
        DetailActivity detail = open(AppRun.launch(), R.id.list_manga_update);
        // ids and want are parallel arrays: each view id is checked against the text at the same
        // index.
        int[] ids = {R.id.title, R.id.publisher, R.id.type, R.id.status, R.id.publish_at, R.id.views, R.id.list_txt};
        String[] want = {"7 Seeds", "Harbor Press", "MANGA", "Completed", "2019", "15230", "List Chapter"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(want[i], ((TextView) detail.findViewById(ids[i])).getText().toString());
        }
        // The rating is compared with a 0.01 tolerance to allow for float rounding.
        assertEquals(4.2f, ((RatingBar) detail.findViewById(R.id.rating)).getRating(), 0.01f);
        ViewGroup chapters = detail.findViewById(R.id.list_update);
        assertEquals(3, chapters.getChildCount());
        // Each chapter row shows its name and then its date, in layout order.
        assertEquals(Arrays.asList("Chapter 1", "2019-02-11"), AppRun.texts(chapters.getChildAt(0)));

        View fab = detail.findViewById(R.id.fab);
        // The expected tints come from colour resources: colorAccent when the title is not
        // bookmarked and bg_screen2 once it is.
        int accent = detail.getResources().getColor(R.color.colorAccent);
        int marked = detail.getResources().getColor(R.color.bg_screen2);
        assertEquals(accent, tint(fab));
        // Each click toggles the bookmark asynchronously, so the test waits for the tint to change
        // before reading the toast.
        fab.performClick();
        assertTrue(AppRun.until(() -> tint(fab) == marked));
        assertEquals("7 Seeds added to bookmark", ShadowToast.getTextOfLatestToast());
        fab.performClick();
        assertTrue(AppRun.until(() -> tint(fab) == accent));
        assertEquals("7 Seeds removed from bookmark", ShadowToast.getTextOfLatestToast());

        // Row 1 is the second chapter, which opens ReadActivity with id 102.
        Intent read = tapChapter(detail, 1);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("102", read.getStringExtra("id"));
        assertEquals("MANGA", read.getStringExtra("type"));
    }

    @Test
    public void animeEpisodeOpensWatch() throws Exception {
        DetailActivity detail = open(AppRun.launch(), R.id.list_anime_update);
        assertEquals("List Episode", ((TextView) detail.findViewById(R.id.list_txt)).getText().toString());
        // For anime, the first episode row opens WatchActivity with id 701 instead of
        // ReadActivity.
        Intent watch = tapChapter(detail, 0);
        assertEquals(WatchActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("701", watch.getStringExtra("id"));
        assertEquals("ANIME", watch.getStringExtra("type"));
    }
}

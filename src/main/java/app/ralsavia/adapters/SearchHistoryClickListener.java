/*
 * Handles a tap on a search-history row. It copies the stored query into the search activity's
 * input, collapses the suggestion layout, hides the keyboard and runs the search. The activity is
 * reached through the adapter's clickListener, cast to SearchActivity.HistoryClickHandler.
 */
package app.ralsavia.adapters;

import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.pribelix.ralsavia.SearchActivity;

public class SearchHistoryClickListener implements View.OnClickListener {

    public final SearchHistoryAdapter adapter;
    public final String query;
    public final int position;

    public SearchHistoryClickListener(SearchHistoryAdapter adapter, String query, int position) {
        this.adapter = adapter;
        this.query = query;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Put the chosen entry into the search box, close the suggestions and search
        SearchHistoryAdapter.OnHistoryClickListener listener = adapter.clickListener;
        String q = query;
        // The cast throws ClassCastException for any other listener type, and a null clickListener
        // fails on the next line.
        SearchActivity.HistoryClickHandler target = (SearchActivity.HistoryClickHandler) listener;
        target.activity.searchInput.setText(q);
        ViewUtils.collapse(target.activity.suggestionLayout);
        SearchActivity.hideKeyboard(target.activity);
        SearchActivity.performSearch(target.activity);
    }
}

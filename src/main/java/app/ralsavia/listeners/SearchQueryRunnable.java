/*
 * Starts a search for one query. It hides the result list, starts a SearchTask with the activity's
 * token, and hides the progress bar.
 */
package app.ralsavia.listeners;

import android.view.View;

import com.pribelix.ralsavia.SearchActivity;

public class SearchQueryRunnable implements Runnable {

    public final SearchActivity activity;
    public final String query;

    public SearchQueryRunnable(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        String token = activity.token;
        String param = query;

        activity.recyclerView.setVisibility(View.GONE);
        SearchTask task = new SearchTask(activity, token, param);
        task.execute();

        // execute returns as soon as the task is queued, so the progress bar is hidden right away,
        // before the search reply arrives.
        activity.progressBar.setVisibility(View.GONE);
    }
}

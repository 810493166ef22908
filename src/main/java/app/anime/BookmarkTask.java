/*
 * Runs the bookmark request off the main thread and delivers the reply text to its
 * BookmarkFragment. The fields are fixed at construction. doInBackground posts them as form data,
 * and onPostExecute, on the main thread, passes the result to onResponse with request code 1.
 */
package app.anime;

import android.os.AsyncTask;
import android.util.Log;

import app.ralsavia.core.network.HttpRequest;

import java.util.HashMap;

public class BookmarkTask extends AsyncTask<Void, Void, String> {

    public final BookmarkFragment fragment;
    public final String token;
    public final int start;
    public final int limit;


    public BookmarkTask(BookmarkFragment fragment, String token, int start, int limit) {
        this.fragment = fragment;
        this.token = token;
        this.start = start;
        this.limit = limit;
    }

    @Override
    protected String doInBackground(Void... params) {
        String json;
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("token", token);
        httpParams.put("type", "ANIME");
        // Numbers go out as decimal strings; for example, start 0 and limit 30 become "0" and
        // "30".
        httpParams.put("start", String.valueOf(start));
        httpParams.put("limit", String.valueOf(limit));


        // A failure returns the exception's text, which the fragment then reports as a failed
        // parse.
        try {
            HttpRequest req = new HttpRequest("https://backend.example/api/v1/bookmark");
            req.setMethod(HttpRequest.HttpMethod.POST);
            req.setParams(httpParams);
            json = req.send();
        } catch (Exception e) {
            // error
            json = e.toString();
        }

        return json;
    }

    @Override
    protected void onPostExecute(String json) {

        Log.d("newwwss", json);
        fragment.onResponse(json, 1);

    }

}

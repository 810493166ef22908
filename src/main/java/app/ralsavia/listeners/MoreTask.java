/*
 * Loads more list entries in the background. It posts the token and param as form parameters to
 * the list endpoint, then hands the reply to ListActivity.handleListResponse on the UI thread.
 */
package app.ralsavia.listeners;

import android.os.AsyncTask;
import android.util.Log;

import app.ralsavia.core.network.HttpRequest;

import com.pribelix.ralsavia.ListActivity;

import java.util.HashMap;

public class MoreTask extends AsyncTask<Void, Void, String> {

    public final ListActivity activity;
    public final String token;
    public final String param;

    public MoreTask(ListActivity activity, String token, String param) {
        this.activity = activity;
        this.token = token;
        this.param = param;
    }

    @Override
    public String doInBackground(Void... voids) {
        HashMap<String, String> body = new HashMap<>();
        body.put("token", token);
        body.put("param", param);

        String result;
        try {
            // Any exception is caught and its toString becomes the result, so handleListResponse
            // receives text such as "java.io.IOException: ..." in place of a response body.
            HttpRequest request = new HttpRequest("https://reader-backend.example/api/v1/more");
            request.setMethod(HttpRequest.HttpMethod.POST);
            request.setParams(body);
            result = request.send();
        } catch (Exception e) {
            result = e.toString();
        }
        return result;
    }

    @Override
    public void onPostExecute(String s) {
        Log.d("newwwss", s);
        // The 1 is passed unchanged to handleListResponse, and its meaning is decided there.
        activity.handleListResponse(s, 1);
    }
}

/*
 * Fetches the reward list in the background by posting the token to the reward-list endpoint. It
 * passes the reply, or the exception text, to CoinActivity.handleResponse on the UI thread.
 */
package app.ralsavia.listeners;

import android.os.AsyncTask;
import android.util.Log;

import app.ralsavia.core.network.HttpRequest;

import com.pribelix.ralsavia.CoinActivity;

import java.util.HashMap;

public class RewardListTask extends AsyncTask<Void, Void, String> {

    public final CoinActivity activity;
    public final String token;

    public RewardListTask(CoinActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public String doInBackground(Void... voids) {
        HashMap<String, String> body = new HashMap<>();
        body.put("token", token);

        String result;
        try {
            HttpRequest request = new HttpRequest("https://reader-backend.example/api/v1/reward/list");
            request.setMethod(HttpRequest.HttpMethod.POST);
            request.setParams(body);
            result = request.send();
        } catch (Exception e) {
            // A failure is passed on as the exception's toString, so handleResponse has to cope
            // with text that is not a server reply.
            result = e.toString();
        }
        return result;
    }

    @Override
    public void onPostExecute(String s) {
        Log.d("newwwss", s);
        // The 1 is passed as it is, and handleResponse decides what it selects.
        activity.handleResponse(s, 1);
    }
}

package app.anime;

import android.os.AsyncTask;
import android.util.Log;

import app.ralsavia.core.network.HttpRequest;

import java.util.HashMap;

/**
 * Posts the stored token to the dashboard endpoint and hands the response body to
 * HomeFragment.showDashboard with mode 1.
 */
public class DashboardTask extends AsyncTask<Void, Void, String> {

    public final HomeFragment home;
    public final String token;

    public DashboardTask(HomeFragment home, String token) {
        this.home = home;
        this.token = token;
    }

    @Override
    public String doInBackground(Void... voids) {

        String response;
        HashMap<String, String> data = new HashMap<>();
        data.put("token", token);

        try {
            HttpRequest req = new HttpRequest("https://comics.example/api/v1/dashboard");
            req.setMethod(HttpRequest.HttpMethod.POST);
            req.setParams(data);
            response = req.send();
        } catch (Exception exception) {
            // On failure the exception's text is returned in place of the body. showDashboard
            // then reports an error unless that text parses with a true "result".
            response = exception.toString();
        }

        return response;
    }

    @Override
    public void onPostExecute(String result) {
        Log.d("newwwss", result);

        // onPostExecute runs on the main thread, so the fragment's views can be updated from here.
        home.showDashboard(result,1);
    }

}

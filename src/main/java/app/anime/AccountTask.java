/*
 * Posts the stored access token to the account endpoint on a background thread, then passes the
 * raw response text to SettingsFragment.handleResponse with case 1 on the UI thread.
 */
package app.anime;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

import app.ralsavia.core.network.HttpRequest;

public class AccountTask extends AsyncTask<Void,Void, String> {
    public final SettingsFragment fragment;
    public final String token;
    public AccountTask(SettingsFragment fragment, String token){
        this.fragment = fragment;
        this.token = token;
    }
    /**
     * The params map carries only the token; if the token is null it is still put in the map and
     * sent as the request's only parameter.
     */
    protected String doInBackground(Void... urls){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        try {
            HttpRequest req = new HttpRequest("https://backend.example/api/v1/account");
            req.setMethod(HttpRequest.HttpMethod.POST);
            req.setParams(params);
            String response = req.send();
            return response;
        }catch (Exception e){
            // On any failure the exception's text is returned, so onPostExecute still runs and
            // passes that text to the fragment.
            return e.toString();
        }
    }
    protected void onPostExecute(String json){
        Log.d("newwwss", json);
        fragment.handleResponse(json, 1);
    }
}

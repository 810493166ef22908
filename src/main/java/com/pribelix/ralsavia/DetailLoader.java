/*
 * Runs DetailActivity's detail request off the main thread. doInBackground posts token, id and
 * type and returns the body, and onPostExecute hands that body to the activity's
 * handleDetailResponse with request code 1.
 */
package com.pribelix.ralsavia;

import android.os.AsyncTask;
import android.util.Log;

import app.ralsavia.core.network.HttpRequest;

import java.util.HashMap;

public class DetailLoader extends AsyncTask<Void, Void, Object> {
    /**
     * The activity is held for the whole request so the reply can be delivered to it.
     */
    public final DetailActivity activity;
    public final String token;
    public final String id;
    public final String type;

    public DetailLoader(DetailActivity activity, String token, String id, String type) {
        this.activity = activity;
        this.token = token;
        this.id = id;
        this.type = type;
    }

    @Override
    public Object doInBackground(Void... avoid) {
        String httpResponse = "";
        HashMap<String, String> stringHashMap = new HashMap<String, String>();
        stringHashMap.put("token", this.token);
        stringHashMap.put("id", this.id);
        stringHashMap.put("type", this.type);
        try {
            HttpRequest httpRequest = new HttpRequest("https://comics.example/api/v1/detail");
            httpRequest.setMethod(HttpRequest.HttpMethod.POST);
            httpRequest.setParams(stringHashMap);
            httpResponse = httpRequest.send();
        } catch (Exception e) {
            // On failure the exception's text replaces the body and still goes to the activity,
            // where isSuccess rejects it.
            httpResponse = e.toString();
        }


        return httpResponse;
    }

    /**
     * Runs on the main thread after doInBackground, so the activity's handler can update its views
     * directly.
     */
    @Override
    public void onPostExecute(Object response) {
        String responses = (String) response;
        Log.d("newwwss", responses);
        activity.handleDetailResponse(responses, 1);
    }
}

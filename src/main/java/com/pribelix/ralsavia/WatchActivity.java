/*
 * Fetches one episode by id and type, shows its title and chapter, plays its video and may show a
 * rewarded ad. onCreate binds the views, starts loading the ad, then posts the episode request.
 * post runs HttpRequest on an AsyncTask and hands the reply text to handleResponse on the main
 * thread, together with a method number that selects how the reply is used. reloadRewardAd and
 * postRewardFor are static entry points that take the activity explicitly.
 */
package com.pribelix.ralsavia;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ralsavia.core.network.HttpRequest;
import app.ralsavia.listeners.WatchAdCallback;
import app.storage.UserDatabase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays one anime episode. It loads the episode like ReadActivity loads a chapter, plays the
 * reply's video and offers the rewarded ad once the episode has loaded.
 */
public class WatchActivity extends AppCompatActivity {
    public TextView titleText;
    public TextView chapterText;
    public VideoView videoView;
    public ProgressBar progressBar;
    public RewardedAd rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titleText = (TextView) findViewById(R.id.title);
        chapterText = (TextView) findViewById(R.id.chapter);
        videoView = (VideoView) findViewById(R.id.video);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // The access token comes from the stored user map. A missing key gives null, which
        // HttpRequest then sends as an empty token field.
        HashMap<String, String> user = new UserDatabase(getApplicationContext()).getUser();
        // The ad starts loading before the request, so it has the whole episode round trip in
        // which to finish before handleResponse checks isLoaded.
        loadRewardedAd();
        loadEpisode(user.get("token_access"), getIntent().getStringExtra("id"), getIntent().getStringExtra("type"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like Back.
        onBackPressed();
        return true;
    }

    public final void loadRewardedAd() {
        // Each call replaces the field with a new RewardedAd, and isLoaded later reports on this
        // latest one.
        rewardedAd = new RewardedAd(this, getString(R.string.reward_id));
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            // Both load callbacks are empty; readiness is polled through isLoaded in
            // handleResponse instead.
            @Override
            public void onRewardedAdLoaded() {

            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {

            }
        });
    }

    public static void reloadRewardAd(WatchActivity activity) {
        activity.loadRewardedAd();
    }

    public static void postRewardFor(WatchActivity activity, String token, String updateId) {
        // The value goes under the key update_id with no type. Method 2 means handleResponse only
        // acts on a failure reply, by toasting it.
        activity.post("https://api.example/api/v1/reward", token, "update_id", updateId, null, 2);
    }

    public final void loadEpisode(String token, String id, String type) {
        // handleResponse hides the bar again on every reply, success or failure.
        progressBar.setVisibility(View.VISIBLE);
        // Method 1 tells handleResponse to fill the views and start playback from the reply.
        post("https://api.example/api/v1/view", token, "id", id, type, 1);
    }

    @SuppressLint("StaticFieldLeak")
    public final void post(final String url, final String token, final String key, final String value,
                           final String type, final int method) {
        // The anonymous task holds a reference to the activity, hence the suppressed lint.
        // onPostExecute runs on the main thread, so handleResponse can touch views.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                HashMap<String, String> data = new HashMap<>();
                data.put("token", token);
                data.put(key, value);
                // When type is null it is left out of the form entirely, as in the reward post.
                if (type != null) {
                    data.put("type", type);
                }
                try {
                    HttpRequest request = new HttpRequest(url);
                    request.setMethod(HttpRequest.HttpMethod.POST);
                    request.setParams(data);
                    return request.send();
                } catch (Exception ex) {
                    // Any failure is returned as the exception's text. JSONObject cannot parse
                    // that as an object, so handleResponse takes its JSONException branch and
                    // toasts No data.
                    return ex.toString();
                }
            }

            @Override
            protected void onPostExecute(String result) {
                Log.d("responsejson", String.valueOf(result));
                handleResponse(result, method);
            }
        }.execute();
    }

    /** Method 1 is the episode, 2 the reward; a failure of either toasts the server's rcdesc. */
    public void handleResponse(String response, int method) {
        // The bar is hidden first, so every exit path, the catch included, leaves it gone.
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject reader = new JSONObject(response);
            // optBoolean gives false when result is missing, so such replies take the failure
            // branch. If rcdesc is also missing, getString throws and No data is shown instead.
            if (!reader.optBoolean("result")) {
                Toast.makeText(getApplicationContext(), reader.getString("rcdesc"), Toast.LENGTH_SHORT).show();
            } else if (method == 1) {
                titleText.setText(reader.getString("title"));
                chapterText.setText(reader.getString("chapter"));
                videoView.setVideoURI(Uri.parse(reader.getString("video")));
                videoView.start();
                // The ad is offered only if it finished loading before this reply arrived;
                // WatchAdCallback receives the reply's token and update_id.
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show(this, new WatchAdCallback(this, reader.getString("token"), reader.getString("update_id")));
                }
            }
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "No data", Toast.LENGTH_SHORT).show();
        }
    }
}

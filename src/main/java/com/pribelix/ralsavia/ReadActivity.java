/*
 * Displays one chapter's page images in a vertical list and lets the reader move to neighbouring
 * chapters, with ads in between. onCreate wires the views and starts loadChapter, which posts in
 * the background and hands the JSON body to handleChapterResponse. That method checks "result",
 * then parseChapters fills the labels, the image list and the next/prev ids that the floating next
 * and previous buttons reuse. parseChapters also counts loads to pick an ad. A shown rewarded ad
 * gets the response's token and update_id through ReadAdCallback, and sendReward posts them using
 * the same background-then-main-thread pattern. The scroll position is kept in static fields
 * across pause and resume.
 */
package com.pribelix.ralsavia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.ViewUtils;

import app.ralsavia.listeners.ReadAdCallback;
import app.ralsavia.adapters.ChapterImageAdapter;
import app.common.core.models.ChapterThumb;
import app.ralsavia.core.network.HttpRequest;
import app.storage.UserDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public UserDatabase userDatabase;
    public ArrayList<ChapterThumb> chapterImages;
    public ChapterImageAdapter adapter;
    public TextView titleText, chapterText;
    public Intent intent;
    /** nextId and prevId are "#", no neighbour, until a chapter has loaded. */
    public String chapterId, type, nextId = "#", prevId = "#";
    /**
     * Counts successful chapter loads in this activity instance; parseChapters uses it to choose
     * which ad, if any, to show.
     */
    public int loadCount = 0;
    public LinearLayout progressLayout;

    public View nextLayout, previousLayout, backDrop;
    public boolean menuOpen = false;

    public InterstitialAd interstitialAd;
    /**
     * Static, so every ReadActivity instance shares it; -1 means no position has been saved yet.
     */
    public static int lastPosition = -1;
    public static int lastOffset = -1;
    public AdView adView;
    public TextView nextText;
    public TextView prevText;
    public RewardedAd rewardedAd;
    public LinearLayoutManager layoutManager;

    /**
     * Static forwarder to sendReward, so code holding only a reference to the activity can trigger
     * a reward post.
     */
    public static void sendRewardStatic(ReadActivity activity,String token, String update_id){
        activity.sendReward(token,update_id);
    }

    /**
     * Turns a chapter response into the image list. As side effects it updates the title and
     * chapter labels, the neighbour captions, nextId/prevId and loadCount. Only a body with
     * "result" true is used; otherwise an empty list comes back. A JSONException stops parsing
     * where it occurs, so a missing key in one image entry returns the images read so far and
     * leaves nextId and prevId at their old values.
     */
    public ArrayList<ChapterThumb> parseChapters(String jsonResponse) {
        ArrayList<ChapterThumb> model_data = new ArrayList<>();

        try {
            JSONObject reader = new JSONObject(jsonResponse);
            boolean isSuccess = reader.getBoolean("result");
            if (isSuccess) {
                // The count goes up before the ad choice, so the first successful load is 1: it is
                // odd and not a multiple of five, so no ad shows. Because the checks are else-if,
                // 10 takes the rewarded branch only, and interstitials come on loads 5, 15 and 25.
                loadCount++;
                // Even loads offer the rewarded ad, odd multiples of five load an interstitial
                if (loadCount %2==0){
                    // token and update_id are needed only on even loads. If either is missing, the
                    // JSONException skips the rest of the parse, so the labels, the list and the
                    // neighbour ids are not filled for that load.
                    final String token = reader.getString("token");
                    final String update_id = reader.getString("update_id");
                    // If the rewarded ad has not finished loading, nothing is shown and the
                    // chapter parse goes on without it.
                    if (rewardedAd.isLoaded()) {
                        ReadAdCallback readAdCallback=new ReadAdCallback(this,token,update_id);
                        rewardedAd.show(this, readAdCallback);
                    }
                }else if (loadCount %5==0){
                    loadInterstitialAd();
                }
                titleText.setText(reader.getString("title"));
                chapterText.setText(reader.getString("chapter"));
                // "#" marks no neighbour. The caption changes only when a neighbour exists, so
                // text from an earlier chapter stays when the new one has none.
                if (!reader.getString("next").equals("#")){
                    nextText.setText(reader.getString("next_txt"));
                }
                if(!reader.getString("prev").equals("#")){
                    prevText.setText(reader.getString("prev_txt"));
                }
                // "data" is read as a string and parsed again as an array; each entry gives one
                // page and only its "image" URL is kept.
                JSONArray jsonArray = new JSONArray(reader.getString("data"));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ChapterThumb item = new ChapterThumb();
                    item.imageUrl = jsonObject.getString("image");
                    model_data.add(item);
                }
                // Set last, after all images parse, so the navigation buttons only move to new ids
                // once the whole body was read.
                nextId=reader.getString("next");
                prevId=reader.getString("prev");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model_data;
    }
    /**
     * True only when the body is a JSON object whose "result" is true. A missing key gives false,
     * and a body that is not JSON, such as the exception text from loadChapter, is caught and also
     * gives false.
     */
    public boolean isSuccess(String jsonString) {
        boolean isSuccess= false;
        try {
            JSONObject jsonReader = new JSONObject(jsonString);
            boolean jsonData = jsonReader.optBoolean("result");
            if (jsonData==true){
                isSuccess=true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Requests an interstitial at once; its listener shows it as soon as it loads, so one may
        // appear right as the screen opens.
        loadInterstitialAd();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });
        AdRequest adRequest;
        adView = (AdView) findViewById(R.id.adView2);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        titleText = (TextView)findViewById(R.id.title);
        chapterText = (TextView)findViewById(R.id.chapter);
        progressLayout = (LinearLayout) findViewById(R.id.lyt_progress);

        backDrop = findViewById(R.id.back_drop);
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_add);
        final ImageButton fabNext = (FloatingActionButton) findViewById(R.id.fab_next);
        final ImageButton fabPrevious = (FloatingActionButton) findViewById(R.id.fab_previous);
        nextText = (TextView) findViewById(R.id.next_txt);
        prevText = (TextView)findViewById(R.id.prev_txt);

        nextLayout = findViewById(R.id.lyt_next);
        previousLayout  = findViewById(R.id.lyt_previous);
        userDatabase = new UserDatabase(getApplicationContext());
        // Read once here. Every later loadChapter call takes "token_access" from this same map, so
        // a token stored afterwards is not seen by this instance.
        HashMap<String, String> user = userDatabase.getUser();

        intent = getIntent();
        // The chapter id and type from the launching intent start the first load; type stays the
        // same for every later next or previous load.
        chapterId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");

        chapterImages = new ArrayList<>();
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.list_chapter);
        recyclerView.setLayoutManager(layoutManager);
        // adapter is still unset here; handleChapterResponse builds a new adapter for each loaded
        // chapter and attaches it.
        recyclerView.setAdapter(adapter);

        // The rewarded ad is requested here; parseChapters shows it only if isLoaded() is true at
        // an even-numbered load.
        loadRewardedAd();
        loadChapter(user.get("token_access"),chapterId,type);

        ViewUtils.init(nextLayout);
        ViewUtils.init(previousLayout);

        // The backdrop starts hidden, matching menuOpen being false.
        backDrop.setVisibility(View.GONE);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFab(ReadActivity.this, v);
            }
        });
        // Tapping the backdrop toggles through the main button, which closes the open menu.
        backDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFab(ReadActivity.this, fab);
            }
        });

        fabNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "#" means the last parsed response had no next chapter, or no chapter has loaded
                // yet.
                if (nextId.equals("#")){
                    Toast.makeText(getApplicationContext(), "Already latest Chapter",
                            Toast.LENGTH_SHORT).show();
                }else{
                    // Toggles the menu before the new chapter starts loading.
                    toggleFab(ReadActivity.this, fab);
                    loadChapter(user.get("token_access"),nextId,type);
                }
            }
        });

        fabPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prevId.equals("#")){
                    Toast.makeText(getApplicationContext(), "Already in first Chapter",
                            Toast.LENGTH_SHORT).show();
                }else{
                    toggleFab(ReadActivity.this, fab);
                    loadChapter(user.get("token_access"),prevId,type);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // findFirstVisibleItemPosition returns -1 for an empty list, which onResume then treats as
        // nothing saved.
        lastPosition = layoutManager.findFirstVisibleItemPosition();
        View v = recyclerView.getChildAt(0);
        // The offset is the first visible child's top relative to the top padding. A child at top
        // 40 with padding 16 stores 24, and a partly scrolled-off item stores a negative value.
        // With no child, 0 is stored.
        lastOffset = (v == null) ? 0 : (v.getTop() - recyclerView.getPaddingTop());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the fields are static, a newly created ReadActivity also scrolls to the position
        // the previous instance saved on its first resume.
        if (lastPosition != -1)
            layoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Replaces rewardedAd with a new instance for the resource unit id and starts loading it. Both
     * load callbacks are empty, so readiness is only seen through isLoaded() in parseChapters.
     */
    public final void loadRewardedAd() {
        rewardedAd = new RewardedAd(
                this, getString(R.string.reward_id));
        RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {

            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {

            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest, loadCallback);
    }

    public final void loadInterstitialAd() {
        // Each call replaces the field with a new InterstitialAd.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interestial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Show the interstitial as soon as it has loaded
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    /**
     * Static forwarder so code holding the activity can request a fresh rewarded ad.
     */
    public static void loadRewardedAdStatic(ReadActivity activity) {
        activity.loadRewardedAd();
    }

    /**
     * Flips menuOpen and rotates the main button. When opening, the next and previous rows and the
     * backdrop show; when closing, they hide. Called from the main button, the backdrop and both
     * navigation buttons.
     */
    public static void toggleFab(ReadActivity activity, View mainFab) {
        boolean show = !activity.menuOpen;
        ViewUtils.rotateFab(mainFab, show);
        activity.menuOpen = show;
        if (activity.menuOpen) {
            ViewUtils.showIn(activity.nextLayout);
            ViewUtils.showIn(activity.previousLayout);
            activity.backDrop.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.showOut(activity.nextLayout);
            ViewUtils.showOut(activity.previousLayout);
            activity.backDrop.setVisibility(View.GONE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadChapter(final String token, final String id, final String type){
        // The list stays hidden and the progress shows until handleChapterResponse swaps them
        // back, whether the load succeeds or not.
        recyclerView.setVisibility( View.GONE );
        progressLayout.setVisibility( View.VISIBLE );
        new AsyncTask<Void, Void, String>(){

            @Override
            protected String doInBackground(Void... voids) {
                // The form posts the user token, the chapter id and the type.
                HashMap<String, String> data = new HashMap<>();
                String result ="";
                data.put("token", token );
                data.put("id", id );
                data.put("type", type );
                try {
                    String url = "https://api.example/api/v1/view";
                    HttpRequest request = new HttpRequest(url);
                    request.setMethod(HttpRequest.HttpMethod.POST);
                    request.setParams(data);
                    result = request.send();
                    return result;
                } catch (Exception ex) {
                    // Any failure becomes the exception's text as the result. That text is not
                    // JSON, so isSuccess rejects it and getErrorMessage falls back to "No data".
                    result = ex.toString();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                Log.d("newwwss", result);
                handleChapterResponse(result, 1);
            }
        }.execute();
    }

    /**
     * Only method 1, the value loadChapter passes, is handled; other values do nothing. On success
     * the parsed images replace chapterImages and a new adapter is attached; otherwise the
     * server's message is toasted.
     */
    public void handleChapterResponse(String response, int method) {
        Log.d("responsejson", response.toString());
        if (method == 1) {
            recyclerView.setVisibility( View.VISIBLE );
            progressLayout.setVisibility(View.GONE);
            if (isSuccess(response)) {
                Log.d("Load Data", String.valueOf(loadCount));
                chapterImages = parseChapters(response);
                Log.d("rogerModelArrayList", chapterImages.toString());
                adapter = new ChapterImageAdapter(chapterImages, getApplicationContext());
                recyclerView.setAdapter(adapter);
            } else {
                String errorMsg = getErrorMessage(response);
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns "rcdesc"; if the body is not JSON or lacks that key, the default "No data" comes
     * back.
     */
    public String getErrorMessage(String jsonString) {
        String errorMessage = "No data";
        try {
            JSONObject jsonReader = new JSONObject(jsonString);
            errorMessage = jsonReader.getString("rcdesc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorMessage;
    }

    @SuppressLint("StaticFieldLeak")
    public final void sendReward(final String token, final String update_id){
        new AsyncTask<Void, Void, String>(){

            @Override
            protected String doInBackground(Void... voids) {
                HashMap<String, String> data = new HashMap<>();
                String result ="";
                data.put("token", token );
                data.put("update_id", update_id );
                try {
                    String url = "https://api.example/api/v1/reward";
                    HttpRequest request = new HttpRequest(url);
                    request.setMethod(HttpRequest.HttpMethod.POST);
                    request.setParams(data);
                    result = request.send();
                    return result;
                } catch (Exception ex) {
                    result = ex.toString();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                Log.d("newwwss", result);
                handleRewardResponse(result, 1);
            }
        }.execute();
    }

    /**
     * Only requestId 1 is handled. A failed result shows the server's "rcdesc" text, or "No data",
     * as a toast.
     */
    public void handleRewardResponse(String result, int requestId) {
        Log.d("responsejson", result.toString());
        if (requestId == 1) {
            if (isSuccess(result)) {
                try {
                    JSONObject jsonObject=new JSONObject(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String errorMsg = getErrorMessage(result);
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

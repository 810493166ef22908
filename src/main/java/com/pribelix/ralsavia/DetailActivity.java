/*
 * Shows one comic or anime title chosen by the id and type extras of the launching intent.
 * onCreate sets up the views, the chapter list and the bookmark button, then starts a
 * DetailLoader, whose reply comes back to handleDetailResponse on the main thread. That handler
 * fills the header views, tints the bookmark button and rebuilds the chapter list from the same
 * JSON through parseChapters. The bookmark button sends a toggle through toggleBookmark, whose
 * reply goes to handleBookmarkResponse, and it also reloads the detail. isSuccess and
 * getErrorMessage judge both kinds of reply the same way.
 */
package com.pribelix.ralsavia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ralsavia.adapters.UpdateAdapter;
import app.ralsavia.core.models.ChapterItem;
import app.ralsavia.core.network.HttpRequest;
import app.ralsavia.core.network.RecyclerItemClickListener;
import app.storage.UserDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity {

    public Intent intent;//  for get extra
    public AdView adView;
    /**
     * Local user store; onCreate reads the stored user from it once and uses its token_access
     * entry for every request this screen sends.
     */
    public UserDatabase db;


    // component
    public ImageView thumbnail, thumbnailBackdrop;
    public TextView titleText, titleText2, publisherText, typeText, statusText,  publishAtText, viewsText, descText, listTitleText;
    public RatingBar ratingBar;

    // other
    public String comicID, comicType;

    // region list update
    public RecyclerView chapterList;
    /**
     * Filled only by handleDetailResponse. Item taps index into it by position, so it must always
     * be replaced together with the adapter built from it.
     */
    public ArrayList<ChapterItem> chapters;
    /**
     * Null until the first successful detail reply, so the list starts with no adapter.
     */
    public UpdateAdapter chapterAdapter;

    /**
     * Its tint shows the bookmark state and is set from the bookmark flag of each detail reply,
     * not by the toggle itself.
     */
    public FloatingActionButton bookmarkFab;


    /**
     * Starts a background POST for the detail of id and type; DetailLoader hands the body back to
     * handleDetailResponse with request code 1.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadDetail(final String token, final String id, final String type) {

        new DetailLoader(this, token, id, type).execute();
    }
    /**
     * Posts token, id and type to the bookmark endpoint off the main thread and routes the reply
     * to handleBookmarkResponse. It changes nothing on screen itself apart from the toast; the
     * button's tint only changes when a later detail reply arrives.
     */
    @SuppressLint("StaticFieldLeak")
    public final void toggleBookmark(final String token, final String id, final String type) {

        new AsyncTask<Void, Void, Object>() {
            @Override
            public Object doInBackground(Void... avoid) {
                String httpResponse = "";
                HashMap<String, String> stringHashMap = new HashMap<String, String>();
                stringHashMap.put("token", token);
                stringHashMap.put("id", id);
                stringHashMap.put("type", type);
                try {
                    HttpRequest httpRequest = new HttpRequest("https://comics.example/api/v1/bookmark/set");
                    httpRequest.setMethod(HttpRequest.HttpMethod.POST);
                    httpRequest.setParams(stringHashMap);
                    httpResponse = httpRequest.send();
                } catch (Exception e) {
                    // The exception's text stands in for the body. As plain text it fails
                    // isSuccess, and the toast falls back to "No data".
                    httpResponse = e.toString();
                }


                return httpResponse;
            }

            @Override
            public void onPostExecute(Object response) {
                // The cast holds because doInBackground only returns the String it built.
                String responses = (String) response;
                Log.d("newwwss", responses);
                // Request code 1 is the only code the handler acts on.
                handleBookmarkResponse(responses, 1);
            }
        }.execute();
    }

    /**
     * Counts a reply as successful only when it parses as a JSON object whose result is true. For
     * example {"result":true} passes, while {"result":false} and an exception string such as the
     * one set in the catch blocks both give false.
     */
    public boolean isSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.optBoolean("result");

            if (isSuccess) return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Display icon in the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Starts the ads SDK with a listener that ignores the outcome; the banner request below is
        // sent right away and does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        db = new UserDatabase(getApplicationContext());

        HashMap<String, String> user = db.getUser();


        intent = getIntent();
        // id and type come from the launching intent, as set by ListActivity's item tap. comicType
        // decides the list heading and whether taps open the watch screen or the read screen.
        comicID = intent.getStringExtra("id");
        comicType = intent.getStringExtra("type");


        // component init
        thumbnail        = findViewById(R.id.thumbnail);
        thumbnailBackdrop        = findViewById(R.id.thumbnail1);
        titleText        = findViewById(R.id.title);
        titleText2        = findViewById(R.id.title1);
        publisherText    = findViewById(R.id.publisher);
        typeText         = findViewById(R.id.type);
        statusText       = findViewById(R.id.status);
        publishAtText    = findViewById(R.id.publish_at);
        viewsText        = findViewById(R.id.views);
        descText         = findViewById(R.id.desc);
        listTitleText    = findViewById(R.id.list_txt);
        ratingBar        = findViewById(R.id.rating);



        // region load list update
        chapterList = (RecyclerView) findViewById(R.id.list_update);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        chapterList.setLayoutManager(layoutManager);
        chapterList.setHasFixedSize(true);
        // chapterAdapter is still null at this point, so the list stays empty until
        // handleDetailResponse installs an adapter.
        chapterList.setAdapter(chapterAdapter);
        // Taps are caught at list level and turned into a position in chapters, which matches the
        // adapter's data because both are set together.
        chapterList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), chapterList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final ChapterItem chapter = chapters.get(position);

                // is episode
                if (comicType.equals("ANIME")) {
                    Intent i = new Intent(getApplicationContext(), WatchActivity.class);
                    i.putExtra("id", chapter.id);
                    i.putExtra("type", comicType);
                    startActivity(i);
                }
                // is chapter
                else {
                    Intent i = new Intent(getApplicationContext(), ReadActivity.class);
                    i.putExtra("id", chapter.id);
                    i.putExtra("type", comicType);
                    startActivity(i);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        // The heading uses the same ANIME test as the tap handler.
        if (comicType.equals("ANIME")) {
            listTitleText.setText("List Episode");
        }
        else {
            listTitleText.setText("List Chapter");
        }

        // endregion


        bookmarkFab = (FloatingActionButton) findViewById(R.id.fab);
        // Each tap sends a bookmark toggle and also reloads the detail, so the button's tint is
        // set again from the server's bookmark flag.
        bookmarkFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toggleBookmark(user.get("token_access"), comicID, comicType);
                loadDetail(user.get("token_access"), comicID, comicType);
            }
        });


        // The first detail load uses the token read at start-up; later loads come only from the
        // bookmark button.
        String token = user.get("token_access");
        loadDetail(token, comicID, comicType);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Fills the screen from a detail reply. data is read with getString and parsed again, which
     * works whether the server sends it as a nested object or as a string holding JSON. Any
     * missing field throws JSONException and stops the remaining steps. For example, a reply
     * without publisher leaves the images requested and both titles set, but the rating, the other
     * texts, the bookmark tint and the chapter list are left unchanged.
     */
    public void handleDetailResponse(String response, int requestCode) {
        Log.d("responsejson", response.toString());

        if (requestCode == 1) {

            if (isSuccess(response)) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject objData = new JSONObject(jsonObject.getString("data"));

                    // Both image views load the same thumbnail URL, each with its own placeholder
                    // and error drawable, and Picasso fills them asynchronously.
                    RequestCreator thumbnailRequest = Picasso.get().load(objData.getString("thumbnail"));
                    thumbnailRequest.placeholder(R.drawable.placeholder);
                    thumbnailRequest.error(R.drawable.error);
                    thumbnailRequest.into(thumbnail, null);

                    RequestCreator backdropRequest = Picasso.get().load(objData.getString("thumbnail"));
                    backdropRequest.placeholder(R.drawable.placeholder);
                    backdropRequest.error(R.drawable.error);
                    backdropRequest.into(thumbnailBackdrop, null);

                    titleText.setText(objData.getString("title"));
                    titleText2.setText(objData.getString("title"));
                    publisherText.setText(objData.getString("publisher"));
                    // rating must be a JSON number; it is narrowed to a float for the rating bar.
                    ratingBar.setRating((float) objData.getDouble("rating"));
                    typeText.setText(objData.getString("type"));
                    statusText.setText(objData.getString("status"));
                    publishAtText.setText(objData.getString("publish_at"));
                    viewsText.setText(objData.getString("views"));
                    descText.setText(objData.getString("desc"));


                    // bookmark sits at the top level of the reply, beside data, not inside it.
                    // true gives the bg_screen2 tint, and false gives the accent tint.
                    Boolean bookmarkStatus = jsonObject.getBoolean("bookmark");
                    if (bookmarkStatus) {
                        bookmarkFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_screen2)));
                    }
                    else {
                        bookmarkFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
                    }

                    // populate update
                    chapters = parseChapters(response);
                    chapterAdapter = new UpdateAdapter(chapters, getApplication());
                    chapterList.setAdapter(chapterAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                // On a rejected reply nothing on screen changes. The toast shows rcdesc, or No
                // data when the body isn't JSON or lacks that key.
                Toast.makeText(getApplicationContext(), getErrorMessage(response), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Reports a bookmark reply. On success it toasts the server's msg, and on failure it toasts
     * the rcdesc text. A success reply without msg throws, is caught and shows nothing.
     */
    public void handleBookmarkResponse(String response, int requestCode) {
        Log.d("responsejson", response.toString());

        if (requestCode == 1) {

            if (isSuccess(response)) {
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    boolean result = jsonObject.getBoolean("result");
                    if (result) {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                Toast.makeText(getApplicationContext(), getErrorMessage(response), Toast.LENGTH_SHORT).show();
            }
        }
    }

   /**
    * Builds chapter items from data.update in reply order. A reply whose result is false or
    * missing yields an empty list. A bad entry ends the loop but keeps the items already added:
    * with three entries where the second lacks created_at, the list holds only the first.
    */
   public ArrayList<ChapterItem> parseChapters(String response) {
        ArrayList<ChapterItem> listItems = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("result");

            if (success) {
                // data is parsed from its string form, as in handleDetailResponse.
                JSONObject objData = new JSONObject(jsonObject.getString("data"));
                JSONArray array = objData.getJSONArray("update");

                for (int i=0; i<array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    ChapterItem item = new ChapterItem();
                    item.id = object.getString("id");
                    item.releaseName = object.getString("release_name");
                    item.createdAt = object.getString("created_at");

                    listItems.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listItems;
    }

    /**
     * Returns the server's rcdesc text, or No data when the body isn't JSON or has no rcdesc.
     */
    public String getErrorMessage(String response) {
        String message = "No data";

        try {
            JSONObject jsonObject = new JSONObject(response);
            message = jsonObject.getString("rcdesc");
            return message;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return message;
    }
}

/*
 * Shows a three-column grid of comics for the title passed in the launching intent. onCreate sets
 * up the grid with no adapter, hides it behind a progress layout and starts a MoreTask with the
 * stored token and the title. When handleListResponse gets a successful reply, it shows the grid
 * and installs an adapter over the list built by parseComics. Tapping a tile opens DetailActivity
 * with that comic's id and type, which that screen reads as its extras.
 */
package com.pribelix.ralsavia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.internal.ViewUtils;

import app.ralsavia.listeners.MoreTask;
import app.ralsavia.adapters.MangaListAdapter;
import app.ralsavia.models.ComicItem;
import app.ralsavia.core.network.GridSpacingItemDecoration;
import app.ralsavia.core.network.RecyclerItemClickListener;
import app.storage.UserDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends AppCompatActivity {
    public AdView adView;
    public Intent intent;//  for get extra
    public UserDatabase db;

    // region more list
    public RecyclerView moreList;
    /**
     * Null until the first successful reply.
     */
    public MangaListAdapter comicAdapter;
    /**
     * Holds the items the adapter shows. It starts empty and is replaced as a whole, not appended
     * to, by handleListResponse.
     */
    public ArrayList<ComicItem> comics;
    /**
     * Visible while the request is out, and hidden only on a successful reply.
     */
    public LinearLayout progressLayout;

    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Display icon in the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        intent = getIntent();
        // The title is both the heading on screen and one of the values handed to MoreTask below.
        title = intent.getStringExtra("title");
        TextView titleText = findViewById(R.id.title);
        titleText.setText(title);

        db = new UserDatabase(getApplicationContext());

        HashMap<String, String> user = db.getUser();


        /* more data list start */
        new LinearLayoutManager(getApplicationContext());
        progressLayout = (LinearLayout) findViewById(R.id.lyt_progress);
        comics = new ArrayList <>();
        moreList = (RecyclerView) findViewById(R.id.list_more);
        // Three columns; the spacing decoration is built for the same column count.
        moreList.setLayoutManager(new GridLayoutManager(getApplication(), 3));
        moreList.addItemDecoration(new GridSpacingItemDecoration(3, ViewUtils.dpToPx(getApplication(), 0), true));
        moreList.setHasFixedSize(true);

        // Keeps up to 20 off-screen item views ready instead of rebinding them.
        moreList.setItemViewCacheSize(20);
        moreList.setDrawingCacheEnabled(true);
        moreList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        moreList.setNestedScrollingEnabled(false);


        // comicAdapter is null here, so the grid stays empty until handleListResponse sets an
        // adapter.
        moreList.setAdapter(comicAdapter);

        moreList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), moreList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes comics, which matches the adapter because both are set
                // together.
                final ComicItem comic = comics.get(position);
                Intent i = new Intent(getApplicationContext(), DetailActivity.class);
                i.putExtra("id", comic.id);
                i.putExtra("type", comic.type);
                startActivity(i);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        /* end more data list */


        String token = user.get("token_access");
        // The grid stays hidden and the progress layout shown until a successful reply swaps them.
        moreList.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        // MoreTask is given this activity, the token and the title.
        new MoreTask(this, token, title).execute();

        initBanner();

        adView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // region HandlerResponse
    public void handleListResponse(String response, int requestCode) {
        Log.d("responsejson", response.toString());

        // Only request code 1 is handled. On failure the toast shows rcdesc or No data, and the
        // progress layout stays visible with the grid hidden.
        if (requestCode == 1) {

            if (isSuccess(response)) {

                moreList.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);

                // populate more
                comics = parseComics(response);
                comicAdapter = new MangaListAdapter(comics, getApplicationContext());
                moreList.setAdapter(comicAdapter);
            }
            else {
                Toast.makeText(getApplicationContext(), getErrorMessage(response), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // endregion

    // region parse json
    public ArrayList<ComicItem> parseComics(String response) {
        // Unlike the detail reply, data here is a JSON array of comics. A false or missing result
        // gives an empty list. A bad entry ends the loop but keeps earlier items; an entry counts
        // as bad when it lacks any of the seven fields or has a rating that isn't numeric.
        ArrayList<ComicItem> listItems = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("result");

            if (success) {
                JSONArray array = jsonObject.getJSONArray("data");

                for (int i=0; i<array.length(); i++) {
                    ComicItem item = new ComicItem();
                    JSONObject object = array.getJSONObject(i);
                    item.id = object.getString("id");
                    item.thumbnail = object.getString("thumbnail");
                    item.title = object.getString("title");
                    item.rating = object.getDouble("rating");
                    item.publish = object.getString("publish");
                    item.chapter = object.getString("chapter");
                    item.type = object.getString("type");

                    listItems.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listItems;
    }


    /**
     * True only for a JSON object whose result is true; anything that fails to parse counts as
     * failure.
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

    /**
     * Returns the rcdesc text, or No data when it can't be read.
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
    // endregion


    private void initBanner() {
        // Starts the ads SDK and ignores the completion status; the banner request in onCreate is
        // sent right after, without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }
}

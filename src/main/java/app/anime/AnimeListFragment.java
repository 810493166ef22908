/*
 * Shows a three-column grid of anime entries for one initial-letter bucket, with a banner ad above
 * it, and opens the detail screen for a tapped entry. onCreateView reads the stored access token
 * once. It then wires the grid, the click handler and twenty-seven tab buttons, and loads the "#"
 * bucket. Each tab, like the first load, calls fetchAnime, which posts the token, type and bucket
 * from a background task and hands the reply text to onResponse on the main thread. onResponse
 * rebuilds animeList and the adapter together, because the click handler looks items up in
 * animeList by grid position.
 */
package app.anime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.internal.ViewUtils;
import com.pribelix.ralsavia.DetailActivity;
import com.pribelix.ralsavia.R;

import app.ralsavia.adapters.MangaListAdapter;
import app.ralsavia.models.ComicItem;
import app.ralsavia.core.network.GridSpacingItemDecoration;
import app.ralsavia.core.network.HttpRequest;
import app.ralsavia.core.network.RecyclerItemClickListener;
import app.storage.UserDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in public fields that onCreateView fills and onResponse replaces; each view creation
 * resets the list and looks the views up again.
 */
public class AnimeListFragment extends Fragment {

    /**
     * Banner ad slot taken from the layout; a fresh ad request is built each time the view is
     * created.
     */
    public AdView mAdView;

    public int limit = 30;

    public UserDatabase userDatabase;
    public LinearLayout progressLayout;
    public RecyclerView recyclerView;
    /**
     * Items currently shown; replaced wholesale by each successful onResponse and never appended
     * to.
     */
    public ArrayList<ComicItem> animeList;
    /**
     * Null until the first successful reply; each success builds a new one over the new list.
     */
    public MangaListAdapter adapter;
    public TextView totalText;


    /**
     * Host activity cached in onAttach; the click listener uses it as its context and as the
     * Intent's context.
     */
    public FragmentActivity activity;
    private Boolean isScrolling = false;



    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is a FragmentActivity; any other host throws
        // ClassCastException here.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_anime, container, false);



        userDatabase = new UserDatabase(getActivity());
        // The map holds "token_access" only if a row has been saved; otherwise get returns null
        // and that null is passed on to fetchAnime. The map is read once here, so the tab handlers
        // below keep using the token as it was when the view was created.
        final HashMap<String, String> user = userDatabase.getUser();

        mAdView = (AdView) view.findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());


        progressLayout = (LinearLayout)view.findViewById(R.id.lyt_progress);
        animeList = new ArrayList<>();
        recyclerView = (RecyclerView)view.findViewById(R.id.list_anime);
        totalText = (TextView)view.findViewById(R.id.total_anime);
        // Three columns, so items fill row by row: positions 0 to 2 form the first row and 3 to 5
        // the second.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        int spanCount = 3;
        int spacing = 0;
        boolean includeEdge = true;
        // The decoration is given the same span count as the layout manager; a spacing of 0 dp
        // converts to 0 px.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, ViewUtils.dpToPx(getActivity(), spacing), includeEdge));
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the grid does not pass its scroll deltas to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // adapter is still null at this point; the first successful onResponse installs a real
        // one.
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes animeList, which matches the shown rows because onResponse
                // swaps the list and adapter together.
                ComicItem obj = animeList.get(position);
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("id", obj.id);
                // The type is fixed to "ANIME" here, unlike the bookmark list, which takes it from
                // each item.
                intent.putExtra("type", "ANIME");


                startActivity(intent);
            }

            // Long presses do nothing.
            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


        // The first load uses the "#" bucket, the same one tab_number requests.
        fetchAnime(user.get("token_access"), "#");


        // Twenty-seven tab buttons: tab_number for "#" and tab_a to tab_z for the letters A to Z.
        // Each listener starts a new fetchAnime with the token read above and its own bucket.
        // Nothing cancels an earlier request, so after quick taps the grid shows whichever reply
        // arrives last.
        Button tab_number = (Button) view.findViewById(R.id.tab_number);
        Button tab_a = (Button) view.findViewById(R.id.tab_a);
        Button tab_b = (Button) view.findViewById(R.id.tab_b);
        Button tab_c = (Button) view.findViewById(R.id.tab_c);
        Button tab_d = (Button) view.findViewById(R.id.tab_d);
        Button tab_e = (Button) view.findViewById(R.id.tab_e);
        Button tab_f = (Button) view.findViewById(R.id.tab_f);
        Button tab_g = (Button) view.findViewById(R.id.tab_g);
        Button tab_h = (Button) view.findViewById(R.id.tab_h);
        Button tab_i = (Button) view.findViewById(R.id.tab_i);
        Button tab_j = (Button) view.findViewById(R.id.tab_j);
        Button tab_k = (Button) view.findViewById(R.id.tab_k);
        Button tab_l = (Button) view.findViewById(R.id.tab_l);
        Button tab_m = (Button) view.findViewById(R.id.tab_m);
        Button tab_n = (Button) view.findViewById(R.id.tab_n);
        Button tab_o = (Button) view.findViewById(R.id.tab_o);
        Button tab_p = (Button) view.findViewById(R.id.tab_p);
        Button tab_q = (Button) view.findViewById(R.id.tab_q);
        Button tab_r = (Button) view.findViewById(R.id.tab_r);
        Button tab_s = (Button) view.findViewById(R.id.tab_s);
        Button tab_t = (Button) view.findViewById(R.id.tab_t);
        Button tab_u = (Button) view.findViewById(R.id.tab_u);
        Button tab_v = (Button) view.findViewById(R.id.tab_v);
        Button tab_w = (Button) view.findViewById(R.id.tab_w);
        Button tab_x = (Button) view.findViewById(R.id.tab_x);
        Button tab_y = (Button) view.findViewById(R.id.tab_y);
        Button tab_z = (Button) view.findViewById(R.id.tab_z);
        tab_number.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              fetchAnime(user.get("token_access"), "#");
            }
        });
        tab_a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fetchAnime(user.get("token_access"), "A");
            }
        });
        tab_b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fetchAnime(user.get("token_access"), "B");
            }
        });
        tab_c.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fetchAnime(user.get("token_access"), "C");
            }
        });
        tab_d.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               fetchAnime(user.get("token_access"), "D");
            }
        });
        tab_e.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fetchAnime(user.get("token_access"), "E");
            }
        });
        tab_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

               fetchAnime(user.get("token_access"), "F");
            }
        });
        tab_g.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

               fetchAnime(user.get("token_access"), "G");

            }
        });
        tab_h.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

               fetchAnime(user.get("token_access"), "H");
            }
        });
        tab_i.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               fetchAnime(user.get("token_access"), "I");

            }
        });


        tab_j.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                 fetchAnime(user.get("token_access"), "J");
            }
        });
        tab_k.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                fetchAnime(user.get("token_access"), "K");
            }
        });
        tab_l.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               fetchAnime(user.get("token_access"), "L");
            }
        });
        tab_m.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

               fetchAnime(user.get("token_access"), "M");

            }
        });
        tab_n.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                fetchAnime(user.get("token_access"), "N");
            }
        });
        tab_o.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                fetchAnime(user.get("token_access"), "O");
            }
        });
        tab_p.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                 fetchAnime(user.get("token_access"), "P");

            }
        });
        tab_q.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                fetchAnime(user.get("token_access"), "Q");
            }
        });

        tab_r.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                 fetchAnime(user.get("token_access"), "R");
            }
        });
        tab_s.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fetchAnime(user.get("token_access"), "S");

            }
        });
        tab_t.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                fetchAnime(user.get("token_access"), "T");

            }
        });
        tab_u.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                fetchAnime(user.get("token_access"), "U");
            }
        });
        tab_v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fetchAnime(user.get("token_access"), "V");
            }
        });
        tab_w.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

               fetchAnime(user.get("token_access"), "W");
            }
        });
        tab_x.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                 fetchAnime(user.get("token_access"), "X");
            }
        });
        tab_y.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                fetchAnime(user.get("token_access"), "Y");

            }
        });
        tab_z.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                fetchAnime(user.get("token_access"), "Z");
            }
        });

        return view;
    }



    /**
     * Starts one background request for the given bucket and returns at once; the grid stays
     * hidden until onResponse runs. token may be null when no token is stored, and param is "#" or
     * a single capital letter from the tabs.
     */
    @SuppressLint("StaticFieldLeak")
    public final void fetchAnime(final String token, final String param) {


        // The list is hidden and the spinner shown until the response swaps them back.
        recyclerView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);


        // An anonymous AsyncTask: doInBackground runs the network call off the main thread, and
        // onPostExecute runs on the main thread, which is why the views are touched only from
        // onResponse.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String json;
                // Form fields are the stored token, the fixed type "ANIME" and the bucket, for
                // example "ANIME" and "C" for the C tab.
                HashMap<String, String> httpParams = new HashMap<>();
                httpParams.put("token", token);
                httpParams.put("type", "ANIME");
                httpParams.put("param", param);


                // Any failure returns the exception's text instead of JSON. onResponse then
                // cannot parse it, isSuccess stays false, and a toast shows the default "No data".
                try {
                    HttpRequest req = new HttpRequest("https://backend.example/api/v1/list");
                    req.setMethod(HttpRequest.HttpMethod.POST);
                    req.setParams(httpParams);
                    // send blocks until the reply body comes back as a string.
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
                // Request code 1 is the only code onResponse acts on.
                onResponse(json, 1);

            }
        }.execute();
    }


    /**
     * Parses the list reply in two passes: the first only decides success from "result", and the
     * second builds the items. Text that is not a JSON object, such as an exception message from
     * fetchAnime, fails the first pass and leaves isSuccess false.
     */
    public void onResponse(String response, int requestCode) {
        // The fragment has left its screen; there is nothing to show the response on.
        if (getActivity() == null) return;

        Log.d("responsejson", response.toString());


        if (requestCode == 1) {
            boolean isSuccess = false;
            try {
                JSONObject jsn = new JSONObject(response);
                // optBoolean yields false when "result" is missing or is not true or "true", so a
                // reply without it counts as a failure.
                isSuccess = jsn.optBoolean("result");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The spinner is swapped back before branching, so the grid reappears on failure too,
            // still showing whatever adapter it had before.
            recyclerView.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);

            if (isSuccess) {

                ArrayList<ComicItem> new_list = new ArrayList<ComicItem>();



                // One try wraps the whole loop, so if an entry lacks a field, parsing stops there
                // and the entries read so far are kept. For example, with five entries where the
                // third has no "rating", the grid shows only the first two.
                try {
                    JSONObject jsn = new JSONObject(response);
                    if (jsn.getBoolean("result")) {

                        // The count shown comes from the server's "total" field, not from the
                        // number of entries in "data".
                        totalText.setText(jsn.getString("total"));


                        JSONArray jArray = jsn.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {

                            ComicItem item = new ComicItem();
                            JSONObject obj = jArray.getJSONObject(i);

                            item.id = obj.getString("id");
                            item.thumbnail = obj.getString("thumbnail");
                            item.title = obj.getString("title");
                            // getDouble accepts a JSON number or a numeric string; anything else
                            // throws and ends the loop as described above.
                            item.rating = obj.getDouble("rating");
                            item.publish = obj.getString("publish");
                            item.chapter = obj.getString("chapter");
                            item.type = obj.getString("type");

                            new_list.add(item);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The list and adapter are replaced together so that positions in the click
                // handler index the items actually shown.
                animeList = new_list;

                adapter = new MangaListAdapter(animeList, getActivity());
                recyclerView.setAdapter(adapter);


            } else {
                // Used when the reply has no "rcdesc" or is not JSON at all, as after a network
                // failure.
                String desc = "No data";

                try {
                    JSONObject jsn = new JSONObject(response);
                    desc = jsn.getString("rcdesc");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Toast.makeText(getActivity(), desc, Toast.LENGTH_SHORT).show();
            }
        }

    }

}

/*
 * Shows a three-column grid of manga entries fetched from a catalog endpoint, filtered by one of
 * 27 tabs ("#" or a letter A to Z). onCreateView builds the views, requests an ad, starts the "#"
 * fetch and wires each tab to fetchList with its own filter. fetchList hides the grid, posts
 * token, type and filter on a background AsyncTask, and hands the reply text to showResponse on
 * the main thread. showResponse parses the JSON and then swaps in a fresh item list and adapter,
 * or it toasts a message. The item click listener reads mangaList and the activity field, so both
 * must be set before taps arrive: onAttach sets activity, and showResponse replaces mangaList
 * together with the adapter.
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
 * A fragment whose grid of manga items is reloaded from the server each time a filter tab is
 * tapped, opening a detail screen on item tap.
 */
public class MangaListFragment extends Fragment {

    /**
     * Built in onCreateView from the host activity; its stored user map supplies the token_access
     * value sent with every fetch.
     */
    public UserDatabase sessionManager;

    public RecyclerView recyclerView;

    public LinearLayout progressLayout;

    /**
     * Replaced as a whole on every reply whose result flag is true, never appended to, so it
     * always matches the adapter last attached to the grid.
     */
    public ArrayList<ComicItem> mangaList;
    /**
     * Stays null until the first successful reply; each successful reply builds a new adapter
     * rather than updating the old one.
     */
    public MangaListAdapter adapter;

    /**
     * Set to the server's "total" string verbatim, which is not counted from the parsed items.
     */
    public TextView totalText;

    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView, so the click
     * listener and intent below get a non-null context.
     */
    public FragmentActivity activity;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_manga, container, false);
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        sessionManager = new UserDatabase(getActivity());

        // Read once per view creation; every tab listener below looks up token_access in this same
        // map object.
        final HashMap<String, String> userData = sessionManager.getUser();

        this.adView = (AdView) rootView.findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        this.progressLayout = (LinearLayout) rootView.findViewById(R.id.lyt_progress);

        this.mangaList = new ArrayList<>();

        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.list_anime);

        this.totalText = (TextView) rootView.findViewById(R.id.total_anime);

        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Three spans to match the GridLayoutManager's three columns; a spacing of 0 dp converts
        // to 0 px.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ViewUtils.dpToPx(getActivity(), 0), true));
        // Fixed size tells the RecyclerView that its own bounds do not change with adapter
        // content, so swapping adapters skips a relayout of the parent.
        this.recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views ready for reuse before they return to the shared
        // pool.
        this.recyclerView.setItemViewCacheSize(20);
        this.recyclerView.setDrawingCacheEnabled(true);
        this.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // With nested scrolling off, the grid does not pass its scroll events to an enclosing
        // scrolling parent.
        this.recyclerView.setNestedScrollingEnabled(false);
        // adapter is still null at this point, so the grid shows nothing until showResponse
        // attaches one.
        this.recyclerView.setAdapter(this.adapter);

        // The touch listener is attached once and outlives adapter swaps, because it reads
        // mangaList at tap time instead of holding a list of its own.
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity,
                this.recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the current mangaList; showResponse sets the list and the
                // adapter together, so a tapped cell and its item agree. Example: the third cell
                // is position 2, which is mangaList.get(2).
                ComicItem currentPost = mangaList.get(position);
                Intent intent = new Intent(activity, DetailActivity.class);
                // Only the item id and a fixed "MANGA" type are passed; DetailActivity must load
                // everything else itself.
                intent.putExtra("id", currentPost.id);
                intent.putExtra("type", "MANGA");
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) { }
        }));

        // The first load uses the "#" filter, the same request the "#" tab makes later.
        fetchList(userData.get("token_access"), "#");

        Button btnNumber = (Button) rootView.findViewById(R.id.tab_number);
        Button btnA = (Button) rootView.findViewById(R.id.tab_a);
        Button btnB = (Button) rootView.findViewById(R.id.tab_b);
        Button btnC = (Button) rootView.findViewById(R.id.tab_c);
        Button btnD = (Button) rootView.findViewById(R.id.tab_d);
        Button btnE = (Button) rootView.findViewById(R.id.tab_e);
        Button btnF = (Button) rootView.findViewById(R.id.tab_f);
        Button btnG = (Button) rootView.findViewById(R.id.tab_g);
        Button btnH = (Button) rootView.findViewById(R.id.tab_h);
        Button btnI = (Button) rootView.findViewById(R.id.tab_i);
        Button btnJ = (Button) rootView.findViewById(R.id.tab_j);
        Button btnK = (Button) rootView.findViewById(R.id.tab_k);
        Button btnL = (Button) rootView.findViewById(R.id.tab_l);
        Button btnM = (Button) rootView.findViewById(R.id.tab_m);
        Button btnN = (Button) rootView.findViewById(R.id.tab_n);
        Button btnO = (Button) rootView.findViewById(R.id.tab_o);
        Button btnP = (Button) rootView.findViewById(R.id.tab_p);
        Button btnQ = (Button) rootView.findViewById(R.id.tab_q);
        Button btnR = (Button) rootView.findViewById(R.id.tab_r);
        Button btnS = (Button) rootView.findViewById(R.id.tab_s);
        Button btnT = (Button) rootView.findViewById(R.id.tab_t);
        Button btnU = (Button) rootView.findViewById(R.id.tab_u);
        Button btnV = (Button) rootView.findViewById(R.id.tab_v);
        Button btnW = (Button) rootView.findViewById(R.id.tab_w);
        Button btnX = (Button) rootView.findViewById(R.id.tab_x);
        Button btnY = (Button) rootView.findViewById(R.id.tab_y);
        Button btnZ = (Button) rootView.findViewById(R.id.tab_z);

        // Each of the 27 listeners below differs only in the filter string it passes: "#" here,
        // then "A" through "Z" in order.
        btnNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "#");
            }
        });

        btnA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "A");
            }
        });

        btnB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "B");
            }
        });

        btnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "C");
            }
        });

        btnD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "D");
            }
        });

        btnE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "E");
            }
        });

        btnF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "F");
            }
        });

        btnG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "G");
            }
        });

        btnH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "H");
            }
        });

        btnI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "I");
            }
        });

        btnJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "J");
            }
        });

        btnK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "K");
            }
        });

        btnL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "L");
            }
        });

        btnM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "M");
            }
        });

        btnN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "N");
            }
        });

        btnO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "O");
            }
        });

        btnP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "P");
            }
        });

        btnQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "Q");
            }
        });

        btnR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "R");
            }
        });

        btnS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "S");
            }
        });

        btnT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "T");
            }
        });

        btnU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "U");
            }
        });

        btnV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "V");
            }
        });

        btnW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "W");
            }
        });

        btnX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "X");
            }
        });

        btnY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "Y");
            }
        });

        btnZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchList(userData.get("token_access"), "Z");
            }
        });

        return rootView;
    }

    /**
     * Hides the grid and shows the progress layout. showResponse switches them back on any
     * reply. Each call starts a new AsyncTask, and execute() queues tasks on
     * AsyncTask's serial executor. Rapid taps are therefore fetched one after another, and the
     * last tap's reply is shown last.
     */
    @SuppressLint("StaticFieldLeak")
    public final void fetchList(String token, String param) {
        this.recyclerView.setVisibility(View.GONE);
        this.progressLayout.setVisibility(View.VISIBLE);

        // The anonymous task holds an implicit reference to the fragment, which the
        // StaticFieldLeak suppression above covers; onPostExecute runs on the main thread, so
        // showResponse may touch views.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                String response;
                HashMap<String, String> params = new HashMap<>();
                params.put("token", token);
                // "MANGA" is fixed here, so this fragment only ever lists that type; the filter
                // text goes in "param".
                params.put("type", "MANGA");
                params.put("param", param);

                try {

                    HttpRequest e = new HttpRequest("https://catalog.example/api/v1/list");
                    e.setMethod(HttpRequest.HttpMethod.POST);
                    e.setParams(params);
                    response = e.send();
                } catch (Exception e) {
                    // A failed request passes the exception's text on as if it were the response
                    // body. showResponse then reaches its non-success branch.
                    response = e.toString();
                }

                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                Log.d("newwwss", result);

                // Type 1 is the only value showResponse handles; any other type makes it do
                // nothing after its null-activity check.
                showResponse(result, 1);
            }
        }.execute();
    }

    /**
     * Handles only type 1 replies. The first parse reads "result" with optBoolean, which gives
     * false when the key is missing or not boolean-like; unparseable text also yields false. True
     * leads to the list rebuild, false to a toast. Both paths first restore the grid and hide the
     * progress layout.
     */
    public void showResponse(String response, int type) {
        // The fragment has left its screen; there is nothing to show the response on.
        if (getActivity() == null) return;
        Log.d("responsejson", response.toString());
        if (type == 1) {
            boolean error;
            try {
                JSONObject jObj = new JSONObject(response);
                error = jObj.optBoolean("result");
            } catch (JSONException e) {
                error = false;
                e.printStackTrace();
            }

            // This runs before the branch, so the progress layout is cleared on success and on
            // failure alike, undoing fetchList's first two steps.
            this.recyclerView.setVisibility(View.VISIBLE);
            this.progressLayout.setVisibility(View.GONE);

            if (error) {

                ArrayList<ComicItem> mangaListAsyn = new ArrayList<>();

                try {
                    // The reply is parsed a second time; getBoolean here throws if "result" is
                    // missing, but the optBoolean check above has already ensured it is true.
                    JSONObject jsonObj = new JSONObject(response);

                    if (jsonObj.getBoolean("result")) {

                        this.totalText.setText(jsonObj.getString("total"));

                        JSONArray results = jsonObj.getJSONArray("data");

                        // Every element must carry all seven keys; getString and getDouble throw
                        // JSONException on a missing key. The loop stops at the first bad element
                        // and keeps only earlier items. Example: with 5 elements where the third
                        // lacks "rating", mangaListAsyn holds 2 items while totalText still shows
                        // the server's total.
                        for (int i = 0; i < results.length(); i++) {
                            ComicItem comicItem = new ComicItem();
                            JSONObject c = results.getJSONObject(i);
                            String mangaId = c.getString("id");
                            String thumbnail = c.getString("thumbnail");
                            String title = c.getString("title");
                            double rating = c.getDouble("rating");
                            String publish = c.getString("publish");
                            String chapter = c.getString("chapter");
                            String itemType = c.getString("type");

                            comicItem.id = mangaId;
                            comicItem.thumbnail = thumbnail;
                            comicItem.title = title;
                            comicItem.rating = rating;
                            comicItem.publish = publish;
                            comicItem.chapter = chapter;
                            comicItem.type = itemType;

                            mangaListAsyn.add(comicItem);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Assigned even when parsing failed partway or "data" was empty, so the grid then
                // shows only the items parsed, or none.
                this.mangaList = mangaListAsyn;

                // A new adapter over the new list keeps click positions aligned with the displayed
                // cells; getActivity() is non-null thanks to the check at the top.
                this.adapter = new MangaListAdapter(mangaList, getActivity());
                this.recyclerView.setAdapter(this.adapter);
            } else {
                String errorMsg;
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The message comes from the reply's "rcdesc" key. Exception text from a
                    // failed request is not JSON, so it lands in the catch and the user sees "No
                    // data"; a JSON reply with a false result but no "rcdesc" also gives "No
                    // data".
                    errorMsg = jObj.getString("rcdesc");

                } catch (JSONException e) {
                    errorMsg = "No data";
                    e.printStackTrace();
                }

                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity; any other Activity type throws
        // ClassCastException here.
        this.activity = (FragmentActivity) activity;
    }
}

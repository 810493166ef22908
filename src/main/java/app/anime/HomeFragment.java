/*
 * Builds a home screen of six horizontal item lists, each paired with a progress view, and fills
 * them all from one dashboard request. onCreateView hides the lists, shows the progress views and
 * starts DashboardTask with the stored access token. The task's onPostExecute calls
 * showDashboard(result, 1) on the main thread, which parses the JSON, replaces the six item-list
 * fields and attaches new adapters. List taps and the buttons open other screens, using the
 * activity field that onAttach sets. The two banner ad views are found in onCreateView and then
 * paused, resumed and destroyed along with the fragment.
 */
package app.anime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.pribelix.ralsavia.CoinActivity;
import com.pribelix.ralsavia.DetailActivity;
import com.pribelix.ralsavia.ListActivity;
import com.pribelix.ralsavia.R;
import com.pribelix.ralsavia.SearchActivity;

import app.ralsavia.adapters.DashboardAdapter;
import app.ralsavia.models.ComicItem;
import app.ralsavia.core.network.RecyclerItemClickListener;
import app.storage.UserDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields come in six parallel groups (progress view, RecyclerView, adapter, item list), one per
 * section, declared in the same section order in every group; onCreateView and showDashboard both
 * walk the sections in that order.
 */
public class HomeFragment extends Fragment {
    /**
     * Set from the host in onAttach(Activity) and null until then. Every Intent in this class uses
     * it as its context.
     */
    public FragmentActivity activity;

    /**
     * Loading placeholders, one per list below and in the same order. Each stays VISIBLE from
     * onCreateView until a response with a true "result" reaches showDashboard, so after an error
     * response they remain on screen.
     */
    public LinearLayout animeProgress, mangaProgress, hotAnimeProgress, hotMangaProgress, hotReleaseProgress, recommendProgress;
    /**
     * Hidden until a successful dashboard response; their adapters and LinearLayoutManagers are
     * attached in showDashboard, not in onCreateView.
     */
    public RecyclerView animeUpdateList, mangaUpdateList, hotAnimeList, hotMangaList, hotReleaseList, recommendList;

    /**
     * Opened in onCreateView; its getUser map supplies the "token_access" value that is sent with
     * the dashboard request.
     */
    public UserDatabase session;
    /**
     * Receives the "coin" string from a successful dashboard response.
     */
    public TextView coinText;

    /**
     * Created anew on each successful showDashboard call, each wrapping the matching item list;
     * null before the first such call.
     */
    public DashboardAdapter animeUpdateAdapter, mangaUpdateAdapter, hotAnimeAdapter, hotMangaAdapter, hotReleaseAdapter, recommendAdapter;
    /**
     * Start as empty lists in onCreateView and are replaced, not appended to, by showDashboard.
     * The click handlers read these fields at tap time, so a position always indexes the same list
     * the current adapter was built from.
     */
    public ArrayList<ComicItem> animeUpdateItems, mangaUpdateItems, hotAnimeItems, hotMangaItems, hotReleaseItems, recommendItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Sets every view field and listener before the request starts, so the response, which arrives
     * later through showDashboard, finds the fields it writes already assigned. In this class the
     * lists are made visible only in showDashboard.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        ImageView search = (ImageView)v.findViewById(R.id.search_btn);

        // The completion listener is empty, so the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        // Both ad fields are assigned together here, which lets the lifecycle methods test only
        // topAdView for null before touching both banners.
        topAdView = (AdView) v.findViewById(R.id.adView);
        bottomAdView = (AdView) v.findViewById(R.id.adView2);

        // one request is shared by both banners
        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);
        bottomAdView.loadAd(adRequest);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity is already set when this runs, because onAttach is called before
                // onCreateView.
                Intent intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
            }
        });

        // A new UserDatabase is made on each view creation; the user map it returns supplies the
        // token read further down.
        session = new UserDatabase(getContext());
        HashMap<String, String> user = session.getUser();

        animeProgress = (LinearLayout) v.findViewById(R.id.lyt_progress);
        mangaProgress = (LinearLayout) v.findViewById(R.id.lyt_progress1);
        hotAnimeProgress = (LinearLayout) v.findViewById(R.id.lyt_progress2);
        hotMangaProgress = (LinearLayout) v.findViewById(R.id.lyt_progress3);
        hotReleaseProgress = (LinearLayout) v.findViewById(R.id.lyt_progress4);
        recommendProgress = (LinearLayout) v.findViewById(R.id.lyt_progress5);
        coinText = (TextView) v.findViewById(R.id.coin);

        // Empty until the response is parsed. The lists are GONE meanwhile and so receive no taps
        // that could index them.
        animeUpdateItems = new ArrayList<ComicItem>();
        mangaUpdateItems = new ArrayList<ComicItem>();
        hotAnimeItems = new ArrayList<ComicItem>();
        hotMangaItems = new ArrayList<ComicItem>();
        hotReleaseItems = new ArrayList<ComicItem>();
        recommendItems = new ArrayList<ComicItem>();

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false);

        // Each RecyclerView is matched by section with the progress layout and item list of the
        // same name; adding a section means adding one of each and keeping the orders aligned.
        animeUpdateList = (RecyclerView)v.findViewById(R.id.list_anime_update);
        mangaUpdateList = (RecyclerView)v.findViewById(R.id.list_manga_update);
        hotAnimeList = (RecyclerView)v.findViewById(R.id.list_hot_anime);
        hotMangaList = (RecyclerView)v.findViewById(R.id.list_hot_manga);
        hotReleaseList = (RecyclerView)v.findViewById(R.id.list_hot_release_year);
        recommendList = (RecyclerView)v.findViewById(R.id.list_recommend_for_you);

        //click anime update
        animeUpdateList.addOnItemTouchListener(new RecyclerItemClickListener(activity, animeUpdateList ,new RecyclerItemClickListener.OnItemClickListener() {
            // Looks up animeUpdateItems when the tap happens instead of capturing the list, so
            // after showDashboard swaps in a new list the position still maps to the item the
            // adapter shows. The id and type extras tell DetailActivity which item to open.
            @Override public void onItemClick(View view, int position) {
                ComicItem item = animeUpdateItems.get(position);

                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("id", item.id);
                intent.putExtra("type", item.type);
                startActivity(intent);
            }

            // Long presses do nothing; only a single tap opens the detail screen.
            @Override public void onLongItemClick(View view, int position) { }
        }));

        //click manga update
        mangaUpdateList.addOnItemTouchListener(new RecyclerItemClickListener(activity, mangaUpdateList ,new RecyclerItemClickListener.OnItemClickListener() {
            // Same lookup as the anime-update handler, against whichever list mangaUpdateItems
            // holds at tap time.
            @Override public void onItemClick(View view, int position) {
                ComicItem item = mangaUpdateItems.get(position);

                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("id", item.id);
                intent.putExtra("type", item.type);
                startActivity(intent);
            }

            @Override public void onLongItemClick(View view, int position) { }
        }));

        //click hot anime
        hotAnimeList.addOnItemTouchListener(new RecyclerItemClickListener(activity, hotAnimeList ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                ComicItem item = hotAnimeItems.get(position);

                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("id", item.id);
                intent.putExtra("type", item.type);
                startActivity(intent);
            }

            @Override public void onLongItemClick(View view, int position) { }
        }));

        //click hot manga
        hotMangaList.addOnItemTouchListener(new RecyclerItemClickListener(activity, hotMangaList ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                ComicItem item = hotMangaItems.get(position);

                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("id", item.id);
                intent.putExtra("type", item.type);
                startActivity(intent);
            }

            @Override public void onLongItemClick(View view, int position) { }
        }));

        //click hot release
        hotReleaseList.addOnItemTouchListener(new RecyclerItemClickListener(activity, hotReleaseList ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                ComicItem item = hotReleaseItems.get(position);

                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("id", item.id);
                intent.putExtra("type", item.type);
                startActivity(intent);
            }

            @Override public void onLongItemClick(View view, int position) { }
        }));

        //click recommend
        recommendList.addOnItemTouchListener(new RecyclerItemClickListener(activity, recommendList ,new RecyclerItemClickListener.OnItemClickListener() {
            // The recommend section follows the same pattern; its items come from the
            // "recommend_for_you" array.
            @Override public void onItemClick(View view, int position) {
                ComicItem item = recommendItems.get(position);

                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("id", item.id);
                intent.putExtra("type", item.type);
                startActivity(intent);
            }

            @Override public void onLongItemClick(View view, int position) { }

        }));

        // HashMap.get returns null when there is no "token_access" entry, and that null is what
        // DashboardTask then places in its request parameters.
        String token = user.get("token_access");

        // Loading state: every list is hidden and every progress view shown. showDashboard
        // reverses both only when "result" is true.
        animeUpdateList.setVisibility(View.GONE);
        mangaUpdateList.setVisibility(View.GONE);
        hotAnimeList.setVisibility(View.GONE);
        hotMangaList.setVisibility(View.GONE);
        hotReleaseList.setVisibility(View.GONE);
        recommendList.setVisibility(View.GONE);

        animeProgress.setVisibility(View.VISIBLE);
        mangaProgress.setVisibility(View.VISIBLE);
        hotAnimeProgress.setVisibility(View.VISIBLE);
        hotMangaProgress.setVisibility(View.VISIBLE);
        hotReleaseProgress.setVisibility(View.VISIBLE);
        recommendProgress.setVisibility(View.VISIBLE);

        // Runs the POST off the main thread. Its onPostExecute hands the response body, or the
        // exception text on failure, to showDashboard with mode 1, and the task keeps a reference
        // to this fragment until it finishes.
        new DashboardTask(this, token).execute();

        // Each "more" button opens ListActivity, and the "title" extra is the only extra set, so
        // it alone tells the sections apart there.
        Button anime_btn = (Button)v.findViewById(R.id.btn_more_anime_updaate);
        Button manga_btn = (Button)v.findViewById(R.id.btn_more_manga_updaate);
        Button hot_anime_btn = (Button)v.findViewById(R.id.btn_more_hot_anime_updaate);
        Button hot_manga_btn = (Button)v.findViewById(R.id.btn_more_hot_manga_updaate);
        Button hot_release_btn = (Button)v.findViewById(R.id.btn_more_hot_release);
        Button reccomend_btn = (Button)v.findViewById(R.id.btn_more_recommend);

        anime_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ListActivity.class);
                intent.putExtra("title", "ANIME UPDATE");
                startActivity(intent);
            }
        });

        manga_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ListActivity.class);
                intent.putExtra("title", "MANGA UPDATE");
                startActivity(intent);
            }
        });

        hot_anime_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ListActivity.class);
                intent.putExtra("title", "HOT ANIME");
                startActivity(intent);
            }
        });

        hot_manga_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ListActivity.class);
                intent.putExtra("title", "HOT MANGA");
                startActivity(intent);
            }
        });

        hot_release_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ListActivity.class);
                intent.putExtra("title", "HOT RELEASE 2020");
                startActivity(intent);
            }
        });

        reccomend_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ListActivity.class);
                intent.putExtra("title", "RECOMMENDED FOR YOU");
                startActivity(intent);
            }
        });

        // The whole coin header, not just the coin count, is the tap target that opens
        // CoinActivity.
        LinearLayout coin_header = (LinearLayout)v.findViewById(R.id.coin_header);

        //click coin
        coin_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CoinActivity.class);
                startActivity(intent);
            }
        });

        return v;
    }

    /**
     * Turns the dashboard response into the six lists. Mode 1 is the only value handled; any other
     * mode returns without changing the screen. Success means the body parses as a JSON object
     * whose "result" is true. A missing "result", a non-JSON body or the exception text from
     * DashboardTask all count as errors and lead to a toast instead.
     */
    public void showDashboard(String result, int mode) {
        // The fragment has left its screen; there is nothing to show the response on.
        if (getActivity() == null) return;
        Log.d("responsejson", result.toString());

        // Assigned only on the error path, from "msg" or from the "No data" fallback.
        String message;
        boolean error = true;

        if(mode == 1) {
            try {
                JSONObject object = new JSONObject(result);
                // optBoolean yields false instead of throwing when "result" is absent, so a body
                // of {} is an error without reaching the catch.
                error = !object.optBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
                error = true;
            }

            if(!error) {
                //show the lists, hide the progress views
                animeUpdateList.setVisibility(View.VISIBLE);
                mangaUpdateList.setVisibility(View.VISIBLE);
                hotAnimeList.setVisibility(View.VISIBLE);
                hotMangaList.setVisibility(View.VISIBLE);
                hotReleaseList.setVisibility(View.VISIBLE);
                recommendList.setVisibility(View.VISIBLE);

                animeProgress.setVisibility(View.GONE);
                mangaProgress.setVisibility(View.GONE);
                hotAnimeProgress.setVisibility(View.GONE);
                hotMangaProgress.setVisibility(View.GONE);
                hotReleaseProgress.setVisibility(View.GONE);
                recommendProgress.setVisibility(View.GONE);

                // Each section reparses the whole response and reads its own array inside its own
                // try, so a failure in one section leaves the other sections unaffected. Within a
                // section, a JSONException keeps the items added before it: with three entries
                // where the second lacks "chapter", the list ends with one item.
                ArrayList<ComicItem> listItemAnimeUpdate = new ArrayList<ComicItem>();
                try {
                    JSONObject o = new JSONObject(result);
                    if(o.getBoolean("result")) {
                        // The coin text is set inside the anime-update section. A missing "coin"
                        // key throws before "anime_update" is read, which leaves that list empty
                        // while the other five still fill.
                        coinText.setText(o.getString("coin"));
                        JSONArray a = o.getJSONArray("anime_update");

                        for (int i=0;i<a.length();i++){
                            ComicItem item = new ComicItem();
                            JSONObject object = a.getJSONObject(i);
                            item.id = object.getString("id");
                            item.thumbnail = object.getString("thumbnail");
                            item.title = object.getString("title");
                            // getDouble also accepts a numeric string such as "4.5"; any other
                            // value throws and ends this section's loop.
                            item.rating = object.getDouble("rating");
                            item.publish = object.getString("publish");
                            item.chapter = object.getString("chapter");
                            item.type = object.getString("type");
                            listItemAnimeUpdate.add(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The field now points at a new list object, which is why the adapters below are
                // built only after all six assignments.
                animeUpdateItems = listItemAnimeUpdate;

                ArrayList<ComicItem> listItemMangaUpdate = new ArrayList<ComicItem>();
                try {
                    JSONObject o = new JSONObject(result);
                    if(o.getBoolean("result")) {
                        // A missing "manga_update" key throws here and leaves this section empty.
                        JSONArray a = o.getJSONArray("manga_update");

                        for (int i=0;i<a.length();i++){
                            ComicItem item = new ComicItem();
                            JSONObject object = a.getJSONObject(i);
                            item.id = object.getString("id");
                            item.thumbnail = object.getString("thumbnail");
                            item.title = object.getString("title");
                            item.rating = object.getDouble("rating");
                            item.publish = object.getString("publish");
                            item.chapter = object.getString("chapter");
                            item.type = object.getString("type");
                            listItemMangaUpdate.add(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mangaUpdateItems = listItemMangaUpdate;

                ArrayList<ComicItem> listItemHotAnime = new ArrayList<ComicItem>();
                try {
                    JSONObject o = new JSONObject(result);
                    if(o.getBoolean("result")) {
                        JSONArray a = o.getJSONArray("hot_anime");

                        for (int i=0;i<a.length();i++){
                            ComicItem item = new ComicItem();
                            JSONObject object = a.getJSONObject(i);
                            item.id = object.getString("id");
                            item.thumbnail = object.getString("thumbnail");
                            item.title = object.getString("title");
                            item.rating = object.getDouble("rating");
                            item.publish = object.getString("publish");
                            item.chapter = object.getString("chapter");
                            item.type = object.getString("type");
                            listItemHotAnime.add(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hotAnimeItems = listItemHotAnime;

                ArrayList<ComicItem> listItemHotManga = new ArrayList<ComicItem>();
                try {
                    JSONObject o = new JSONObject(result);
                    if(o.getBoolean("result")) {
                        JSONArray a = o.getJSONArray("hot_manga");

                        for (int i=0;i<a.length();i++){
                            ComicItem item = new ComicItem();
                            JSONObject object = a.getJSONObject(i);
                            item.id = object.getString("id");
                            item.thumbnail = object.getString("thumbnail");
                            item.title = object.getString("title");
                            item.rating = object.getDouble("rating");
                            item.publish = object.getString("publish");
                            item.chapter = object.getString("chapter");
                            item.type = object.getString("type");
                            listItemHotManga.add(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hotMangaItems = listItemHotManga;

                ArrayList<ComicItem> listItemHotRelease = new ArrayList<ComicItem>();
                try {
                    JSONObject o = new JSONObject(result);
                    if(o.getBoolean("result")) {
                        JSONArray a = o.getJSONArray("hot_release");

                        for (int i=0;i<a.length();i++){
                            ComicItem item = new ComicItem();
                            JSONObject object = a.getJSONObject(i);
                            item.id = object.getString("id");
                            item.thumbnail = object.getString("thumbnail");
                            item.title = object.getString("title");
                            item.rating = object.getDouble("rating");
                            item.publish = object.getString("publish");
                            item.chapter = object.getString("chapter");
                            item.type = object.getString("type");
                            listItemHotRelease.add(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hotReleaseItems = listItemHotRelease;

                ArrayList<ComicItem> listItemRecommend = new ArrayList<ComicItem>();
                try {
                    JSONObject o = new JSONObject(result);
                    if(o.getBoolean("result")) {
                        JSONArray a = o.getJSONArray("recommend_for_you");

                        for (int i=0;i<a.length();i++){
                            ComicItem item = new ComicItem();
                            JSONObject object = a.getJSONObject(i);
                            item.id = object.getString("id");
                            item.thumbnail = object.getString("thumbnail");
                            item.title = object.getString("title");
                            item.rating = object.getDouble("rating");
                            item.publish = object.getString("publish");
                            item.chapter = object.getString("chapter");
                            item.type = object.getString("type");
                            listItemRecommend.add(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                recommendItems = listItemRecommend;

                // New adapters on each call, each wrapping the list just assigned. getContext is
                // non-null here because getActivity was checked at the top.
                animeUpdateAdapter = new DashboardAdapter(animeUpdateItems,getContext());
                mangaUpdateAdapter = new DashboardAdapter(mangaUpdateItems,getContext());
                hotAnimeAdapter = new DashboardAdapter(hotAnimeItems,getContext());
                hotMangaAdapter = new DashboardAdapter(hotMangaItems,getContext());
                hotReleaseAdapter = new DashboardAdapter(hotReleaseItems,getContext());
                recommendAdapter = new DashboardAdapter(recommendItems,getContext());

                animeUpdateList.setAdapter(animeUpdateAdapter);
                mangaUpdateList.setAdapter(mangaUpdateAdapter);
                hotAnimeList.setAdapter(hotAnimeAdapter);
                hotMangaList.setAdapter(hotMangaAdapter);
                hotReleaseList.setAdapter(hotReleaseAdapter);
                recommendList.setAdapter(recommendAdapter);

                // Each list gets a horizontal LinearLayoutManager built on the application
                // context; a RecyclerView lays out nothing until it has a layout manager, so the
                // items appear only once these are set.
                animeUpdateList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                mangaUpdateList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                hotAnimeList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                hotMangaList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                hotReleaseList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                recommendList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

            } else {
                // The error branch reparses the body for a "msg" string. The exception text from
                // DashboardTask is not JSON, so it falls through to "No data", as does a body of
                // {"result":false} that has no "msg".
                try {
                    JSONObject object = new JSONObject(result);
                    message = object.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    message = "No data";
                }

                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onAttach(Activity attached) {
        super.onAttach(attached);
        // A host that is not a FragmentActivity fails this cast with ClassCastException.
        this.activity = (FragmentActivity) attached;
    }

    /**
     * Found in onCreateView and used by the lifecycle methods below; null until that method has
     * run.
     */
    public AdView topAdView, bottomAdView;

    @Override
    public void onPause() {
        // Banners are paused before the fragment's own pause and, in onResume, resumed after it,
        // so the two calls mirror each other.
        if (topAdView != null) {
            topAdView.pause();
            bottomAdView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topAdView != null) {
            topAdView.resume();
            bottomAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Banners are destroyed when the fragment itself is destroyed, not when its view is; the
        // null check covers a fragment whose view was never created.
        if (topAdView != null) {
            topAdView.destroy();
            bottomAdView.destroy();
        }
        super.onDestroy();
    }
}

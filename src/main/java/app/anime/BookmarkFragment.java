/*
 * Shows the user's bookmarks as a vertical list with dividers and opens the detail screen for a
 * tapped entry. onCreateView reads the stored token, sets up the list and click handler, and
 * requests the first page once with offset 0 and limit 30. fetchBookmark hides the list, shows the
 * spinner and starts a BookmarkTask, which calls back onResponse on the main thread with request
 * code 1. onResponse parses the reply the same way as the anime grid, but shows no total.
 */
package app.anime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.ralsavia.DetailActivity;
import com.pribelix.ralsavia.R;

import app.ralsavia.adapters.BookmarkAdapter;
import app.ralsavia.models.ComicItem;
import app.ralsavia.core.network.RecyclerItemClickListener;
import app.storage.UserDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookmarkFragment extends Fragment {

    /**
     * The first request in this file is sent with offset 0 and limit 30.
     */
    public int offset = 0,limit = 30;

    public UserDatabase userDatabase;
    public LinearLayout progressLayout;
    public RecyclerView recyclerView;
    /**
     * Replaced wholesale on each successful reply; the click handler indexes it by list position.
     */
    public ArrayList<ComicItem> bookmarkList;
    public BookmarkAdapter adapter;


    public FragmentActivity activity;
    private Boolean isScrolling = false;


    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is a FragmentActivity; the click listener and Intents use this
        // field.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);


        userDatabase = new UserDatabase(getActivity());
        // Without a saved row the map has no "token_access", so null is passed on as the token.
        final HashMap<String, String> user = userDatabase.getUser();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());


        progressLayout = (LinearLayout)view.findViewById(R.id.lyt_progress);
        bookmarkList = new ArrayList<>();
        recyclerView = (RecyclerView)view.findViewById(R.id.list_bookmark);
        // One item per row, with a vertical divider between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // adapter is still null here; onResponse installs one after a successful reply.
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                ComicItem obj = bookmarkList.get(position);
                // Only an exact "ANIME" type opens the anime detail; any other value, including
                // "MANGA", opens the manga detail. type is never null here because onResponse
                // fills it with getString, which throws rather than returning null.
                if(obj.type.equals("ANIME")){
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("id", obj.id);
                    intent.putExtra("type", "ANIME");


                    startActivity(intent);
                }else{
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("id", obj.id);
                    intent.putExtra("type", "MANGA");


                    startActivity(intent);
                }


            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


        // The only fetch started in this file; nothing here requests a further page.
        fetchBookmark(user.get("token_access"), offset, limit);

        return view;
    }

    /**
     * Passes this fragment to the task so the reply comes back to its onResponse; start and limit
     * go out as the request's paging fields.
     */
    private void fetchBookmark(final String token, final int start, final int limit) {


        recyclerView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);


        new BookmarkTask(this, token, start, limit).execute();
    }


    /**
     * Same two-pass parse as the anime grid: a reply that is not a JSON object with "result" true
     * ends in a toast instead of a list.
     */
    public void onResponse(String response, int requestCode) {
        // The fragment has left its screen; there is nothing to show the response on.
        if (getActivity() == null) return;

        Log.d("responsejson", response.toString());


        if (requestCode == 1) {
            boolean isSuccess = false;
            try {
                JSONObject jsn = new JSONObject(response);
                isSuccess = jsn.optBoolean("result");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            recyclerView.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);

            if (isSuccess) {

                ArrayList<ComicItem> new_list = new ArrayList<ComicItem>();



                // A missing field in any entry stops the loop, keeping only the entries parsed
                // before it.
                try {
                    JSONObject jsn = new JSONObject(response);
                    if (jsn.getBoolean("result")) {

                        JSONArray jArray = jsn.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {

                            ComicItem item = new ComicItem();
                            JSONObject obj = jArray.getJSONObject(i);

                            item.id = obj.getString("id");
                            item.thumbnail = obj.getString("thumbnail");
                            item.title = obj.getString("title");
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

                // List and adapter are replaced together so click positions match the rows shown.
                bookmarkList = new_list;

                adapter = new BookmarkAdapter(bookmarkList, getActivity());
                recyclerView.setAdapter(adapter);
                // next page starts after the loaded items
                offset=limit;


            } else {
                // Kept when the reply has no "rcdesc" or is not JSON, as after a network failure.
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

/*
 * Runs a keyword search over comics and keeps a short history of past keywords in preferences.
 * Typing only toggles the clear button. The keyboard's search action calls performSearch, which
 * saves the keyword to the history and starts a SearchQueryRunnable after a delay.
 * handleSearchResponse takes a response body, parses it into items, rebinds the results list and
 * loads an interstitial. Tapping a result opens DetailActivity with its id and type.
 */
package com.pribelix.ralsavia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.Gson;

import app.ralsavia.listeners.SearchQueryRunnable;
import app.ralsavia.adapters.SearchHistoryAdapter;
import app.ralsavia.adapters.BookmarkAdapter;
import app.ralsavia.listeners.SearchAdCallback;
import app.ralsavia.listeners.SearchTask;
import app.ralsavia.models.ComicItem;
import app.ralsavia.core.network.RecyclerItemClickListener;
import app.storage.UserDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {
    public UserDatabase userDatabase;
    public String token;
    public RecyclerView recyclerView;
    public LinearLayout progressLayout;
    public ArrayList<ComicItem> items;
    public BookmarkAdapter adapter;
    public EditText searchInput;
    public ImageButton clearButton;
    public ProgressBar progressBar;
    public LinearLayout noResultLayout;
    public RecyclerView suggestionList;
    public SearchHistoryAdapter historyAdapter;
    public LinearLayout suggestionLayout;
    public InterstitialAd interstitialAd;
    /**
     * Shows the clear button only when the input has non-whitespace text; "   " counts as empty
     * and hides it.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.toString().trim().length() == 0) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public SearchActivity() {
        Boolean.valueOf(false);
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view it does nothing.
     */
    public static void hideKeyboard(SearchActivity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Handles the keyboard's search action. The progress bar shows and the suggestion panel
     * collapses first, even for an empty keyword, which only gets a toast.
     */
    public static void performSearch(SearchActivity activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
        ViewUtils.collapse(activity.suggestionLayout);
        activity.noResultLayout.setVisibility(View.GONE);
        String keyword = activity.searchInput.getText().toString().trim();
        if (!keyword.equals("")) {
            // The query runs 2000 ms later, posted through a new Handler on the calling thread's
            // looper.
            new Handler().postDelayed(new SearchQueryRunnable(activity, keyword), 2000);
            // Move the keyword to the end of the saved history, keeping at most five entries
            SearchHistoryAdapter historyAdapter = activity.historyAdapter;
            // The history is rebuilt from loadHistory each time, so the copy stored in preferences
            // is what gets edited.
            SearchHistoryAdapter.SearchHistoryData history = historyAdapter.new SearchHistoryData(historyAdapter.loadHistory());
            // An existing keyword is moved so one copy sits at the newest end. With [a, b, c, d,
            // e], searching b gives [a, c, d, e, b]. From the same start, searching f makes six
            // entries; index 0, the oldest, is dropped, leaving [b, c, d, e, f].
            if (history.items.contains(keyword)) {
                history.items.remove(keyword);
            }
            history.items.add(keyword);
            if (history.items.size() > 5) {
                history.items.remove(0);
            }
            // Serialised with Gson as SearchHistoryData and written through the adapter's
            // preferences under "_SEARCH_HISTORY_KEY"; apply writes asynchronously.
            String json = new Gson().toJson(history, SearchHistoryAdapter.SearchHistoryData.class);
            historyAdapter.prefs.edit().putString("_SEARCH_HISTORY_KEY", json).apply();
        } else {
            Toast.makeText(activity, "Please fill search input", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only for a JSON object whose "result" is true; a missing key or a non-JSON body gives
     * false.
     */
    public boolean isSuccess(String jsonString) {
        boolean isSuccess= false;
        try {
            JSONObject jsonReader = new JSONObject(jsonString);
            boolean jsonData=jsonReader.optBoolean("result");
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
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        userDatabase = new UserDatabase(getApplicationContext());

        HashMap<String, String> user = userDatabase.getUser();
        // Read once; the clear button's SearchTask uses this value for the rest of the activity's
        // life.
        token=user.get("token_access");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        progressLayout = (LinearLayout) findViewById(R.id.lyt_progress);
        progressLayout.setVisibility( View.GONE );
        items = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.list_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        // adapter is null until a successful response; handleSearchResponse then attaches a new
        // one.
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v,int position){
                // position indexes items, which handleSearchResponse replaces together with the
                // adapter, so the list shown and the list read here stay in step.
                ComicItem dat=items.get(position);

                // Only "ANIME" is passed on as is; any other type opens the detail screen as
                // "MANGA".
                if (dat.type.equals("ANIME")){
                    Intent mIntent=new Intent(getApplicationContext(),DetailActivity.class);
                    mIntent.putExtra("id", dat.id);
                    mIntent.putExtra("type", "ANIME");
                    startActivity(mIntent);
                }
                else{
                    Intent mIntent=new Intent(getApplicationContext(),DetailActivity.class);
                    mIntent.putExtra("id", dat.id);
                    mIntent.putExtra("type", "MANGA");
                    startActivity(mIntent);
                }
            }

            @Override
            public void onLongItemClick(View v, int position) {
            }
        }));

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        noResultLayout = (LinearLayout) findViewById(R.id.lyt_no_result);
        suggestionLayout = (LinearLayout) findViewById(R.id.lyt_suggestion);

        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.addTextChangedListener(textWatcher);
        clearButton = (ImageButton) findViewById(R.id.bt_clear);
        clearButton.setVisibility(View.GONE);

        // Shows the saved history through SearchHistoryAdapter; taps on entries go to
        // HistoryClickHandler.
        suggestionList = (RecyclerView) findViewById(R.id.recyclerSuggestion);
        suggestionList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
        suggestionList.setHasFixedSize(true);

        historyAdapter = new SearchHistoryAdapter(this);

        suggestionList.setAdapter(historyAdapter);

        historyAdapter.clickListener = new HistoryClickHandler(this);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires the text watcher, which hides the clear button. The
                // keyword read back is therefore empty, and SearchTask is started with it while
                // the results list is hidden.
                searchInput.setText("");
                String keyword = searchInput.getText().toString();
                recyclerView.setVisibility(View.GONE);
                new SearchTask(SearchActivity.this, token, keyword).execute();
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other editor actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(SearchActivity.this);
                    performSearch(SearchActivity.this);
                    return true;
                }
                return false;
            }
        });

        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View inView, MotionEvent event) {
                // Every touch asks for the soft keyboard to stay visible; returning false lets the
                // field still take focus and place the cursor.
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item finishes the activity, and any other item shows its title as a toast;
        // super is called in both cases and its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Only method 1 is handled. On success the results list shows, a new interstitial is requested
     * with SearchAdCallback as its listener, and the parsed items replace the field and get a new
     * adapter. On failure the "rcdesc" text, or "No data", is toasted.
     */
    public void handleSearchResponse(String response, int method) {
        Log.d("responsejson", response.toString());
        if (method == 1) {
            if (isSuccess(response)) {
                recyclerView.setVisibility(View.VISIBLE);
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.interestial_id));
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new SearchAdCallback(this));
                items = parseResults(response);
                adapter= new BookmarkAdapter(items,getApplicationContext());
                recyclerView.setAdapter(adapter);
            } else {
                String errorMsg = getErrorMessage(response);
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * "data" must be a real JSON array here. Each entry needs all seven keys and a numeric
     * "rating"; the first bad entry throws, and the items parsed before it are returned. "result"
     * false gives an empty list.
     */
    public ArrayList<ComicItem> parseResults(String jsonResponse) {
        ArrayList<ComicItem> model_data = new ArrayList<>();

        try {
            ComicItem item;
            JSONObject reader = new JSONObject(jsonResponse);
            boolean isSuccess = reader.getBoolean("result");
            if (isSuccess) {
                JSONArray jsonArray = reader.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    item = new ComicItem();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    item.id = jsonObject.getString("id");
                    item.thumbnail = jsonObject.getString("thumbnail");
                    item.title = jsonObject.getString("title");
                    item.rating = jsonObject.getDouble("rating");
                    item.publish = jsonObject.getString("publish");
                    item.chapter = jsonObject.getString("chapter");
                    item.type = jsonObject.getString("type");
                    model_data.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model_data;
    }

    /**
     * Returns "rcdesc" from the body, or "No data" when the body is not JSON or lacks the key.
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

    /** Hands a tapped history entry to this screen, see SearchHistoryClickListener. */
    public static class HistoryClickHandler implements SearchHistoryAdapter.OnHistoryClickListener {
        /**
         * The activity that tapped history entries are delivered to.
         */
        public final SearchActivity activity;

        public HistoryClickHandler(SearchActivity activity) {
            this.activity = activity;
        }
    }
}

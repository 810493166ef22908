/*
 * Shows recent search queries, read from the private SharedPreferences file "PREF_RECENT_SEARCH".
 * The history is stored as JSON under one key and parsed by Gson into SearchHistoryData. The
 * constructor loads the list and reverses it, so the last stored entry comes first. Each row gets
 * a SearchHistoryClickListener that carries its query and reads this adapter's clickListener when
 * the row is tapped.
 */
package app.ralsavia.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pribelix.ralsavia.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    public SharedPreferences prefs;
    /**
     * This class does not set clickListener. SearchHistoryClickListener casts it to
     * SearchActivity.HistoryClickHandler, so it must be assigned before any row is tapped.
     */
    public OnHistoryClickListener clickListener;
    public List<String> history = new ArrayList<>();

    public SearchHistoryAdapter(Context context) {
        this.prefs = context.getSharedPreferences("PREF_RECENT_SEARCH", Context.MODE_PRIVATE);
        this.history = loadHistory();
        // Reverses in place, so the stored order [a, b, c] is shown as c, b, a.
        Collections.reverse(this.history);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);
        return new SearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchHistoryViewHolder viewHolder = (SearchHistoryViewHolder) holder;
        String item = history.get(position);
        viewHolder.title.setText(item);
        // A new listener is made on each bind, holding the query and position this row has at bind
        // time.
        viewHolder.parent.setOnClickListener(new SearchHistoryClickListener(this, item, position));
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    public final List<String> loadHistory() {
        // A missing key returns "", which gives an empty list without calling Gson.
        String data = prefs.getString("_SEARCH_HISTORY_KEY", "");
        if (data.equals("")) return new ArrayList<>();
        Gson gson = new Gson();
        // Gson returns null for the JSON text null, and malformed JSON throws a
        // JsonSyntaxException. The null checks below cover both a null result and JSON without an
        // items field.
        SearchHistoryData historyData = gson.fromJson(data, SearchHistoryData.class);
        if (historyData != null && historyData.items != null) {
            return historyData.items;
        }
        return new ArrayList<String>();
    }

    public interface OnHistoryClickListener {
    }

    /**
     * Gson maps the JSON shape {"items": [...]} onto this class.
     */
    public class SearchHistoryData implements Serializable {
        public List<String> items;

        public SearchHistoryData(List<String> items) {
            this.items = new ArrayList<>();
            this.items = items;
        }
    }

    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parent;
        public TextView title;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.parent = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
        }
    }
}

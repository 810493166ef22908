/*
 * Lists ChapterItem updates in update_item rows, each showing the release name and its created-at
 * text. The holder finds both text views once per row, and binding copies the two strings into
 * them.
 */
package app.ralsavia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ralsavia.core.models.ChapterItem;

import com.pribelix.ralsavia.R;

import java.util.ArrayList;
import java.util.List;

public class UpdateAdapter extends RecyclerView.Adapter {

    /**
     * The list created in the constructor is replaced at once by the argument, so the adapter
     * reads the caller's list.
     */
    public List<ChapterItem> items;

    public UpdateAdapter(List<ChapterItem> items, Context context) {
        this.items = new ArrayList<>();
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_item, parent, false);
        return new UpdateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UpdateViewHolder viewHolder = (UpdateViewHolder) holder;
        ChapterItem item = items.get(position);
        viewHolder.releaseNameText.setText(item.releaseName);
        // createdAt is shown as stored, with no date formatting.
        viewHolder.createdAtText.setText(item.createdAt);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class UpdateViewHolder extends RecyclerView.ViewHolder {

        public TextView releaseNameText;
        public TextView createdAtText;

        public UpdateViewHolder(View itemView) {
            super(itemView);
            this.releaseNameText = itemView.findViewById(R.id.release_name);
            this.createdAtText = itemView.findViewById(R.id.created_at);
        }
    }
}

/*
 * Shows ComicItem entries in dashboard_item rows. Each bind writes the title, the chapter and the
 * type, and shows the rating twice, as a bar value and as text. The thumbnail is loaded through
 * Picasso with placeholder and error drawables. The holder finds one more view than
 * MangaListAdapter's holder, the rating text.
 */
package app.ralsavia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ralsavia.models.ComicItem;

import com.pribelix.ralsavia.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter {

    /**
     * The empty list is replaced by the constructor argument, so the adapter reads the caller's
     * list and its size.
     */
    public List<ComicItem> items = new ArrayList<>();

    public DashboardAdapter(List<ComicItem> items, Context context) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_item, parent, false);
        return new DashboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DashboardViewHolder viewHolder = (DashboardViewHolder) holder;
        ComicItem item = items.get(position);
        viewHolder.titleText.setText(item.title);
        // The chapter is shown as it is, without the type suffix that BookmarkAdapter adds.
        viewHolder.chapterText.setText(item.chapter);
        viewHolder.ratingBar.setRating(item.rating.floatValue());
        // The label uses the number's own toString, so the bar and the text show the same value in
        // two forms. A null rating throws on the line before.
        viewHolder.ratingText.setText(item.rating.toString());
        viewHolder.typeText.setText(item.type);

        // The placeholder shows while Picasso loads and the error drawable shows if loading fails.
        // A recycled row's new request replaces its old one.
        RequestCreator request = Picasso.get().load(item.thumbnail);
        request.placeholder(R.drawable.placeholder);
        request.error(R.drawable.error);
        request.into(viewHolder.thumbnail, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each field comes from one id in dashboard_item, and a missing id leaves that field null,
     * which fails at the first bind.
     */
    public static final class DashboardViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView titleText;
        public TextView typeText;
        public TextView chapterText;
        public RatingBar ratingBar;
        public TextView ratingText;

        public DashboardViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            this.titleText = itemView.findViewById(R.id.title);
            this.typeText = itemView.findViewById(R.id.type_releases);
            this.chapterText = itemView.findViewById(R.id.chapter);
            this.ratingBar = itemView.findViewById(R.id.rating);
            this.ratingText = itemView.findViewById(R.id.rating_txt);
        }
    }
}

/*
 * Shows ComicItem entries in list_item rows. Each bind writes the title, the chapter, the rating
 * bar and the type, and loads the thumbnail through Picasso. Its public static MangaListViewHolder
 * is also created by BookmarkAdapter for bookmark_item rows, so both layouts depend on the same
 * view ids.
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

public class MangaListAdapter extends RecyclerView.Adapter {

    /**
     * The empty list is replaced by the constructor argument, so the adapter reads the caller's
     * list.
     */
    public List<ComicItem> items = new ArrayList<>();

    public MangaListAdapter(List<ComicItem> items, Context context) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new MangaListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MangaListViewHolder viewHolder = (MangaListViewHolder) holder;
        ComicItem item = items.get(position);
        viewHolder.titleText.setText(item.title);
        // Chapter and type go to separate views here, whereas BookmarkAdapter joins them into one
        // string.
        viewHolder.chapterText.setText(item.chapter);
        // rating is unboxed with floatValue, so a null rating throws.
        viewHolder.ratingBar.setRating(item.rating.floatValue());
        viewHolder.typeText.setText(item.type);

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
     * BookmarkAdapter also builds this holder, so renaming a field or changing an id here affects
     * both adapters.
     */
    public static final class MangaListViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView titleText;
        public TextView typeText;
        public TextView chapterText;
        public RatingBar ratingBar;

        public MangaListViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            this.titleText = itemView.findViewById(R.id.title);
            this.typeText = itemView.findViewById(R.id.type_releases);
            this.chapterText = itemView.findViewById(R.id.chapter);
            this.ratingBar = itemView.findViewById(R.id.rating);
        }
    }
}

/*
 * Shows a list of ComicItem entries in rows inflated from the bookmark_item layout. It reuses
 * MangaListAdapter's view holder to find the thumbnail, title, type, chapter and rating views.
 * Each bind writes the text fields and the rating, then passes the thumbnail URL to Picasso with
 * placeholder and error drawables.
 */
package app.ralsavia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ralsavia.models.ComicItem;

import com.pribelix.ralsavia.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter {

    /**
     * The constructor keeps the caller's list itself, so getItemCount and onBindViewHolder always
     * read whatever that list holds at the time.
     */
    public List<ComicItem> items;

    public BookmarkAdapter(List<ComicItem> items, Context context) {
        this.items = new ArrayList<>();
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_item, parent, false);
        // onBindViewHolder casts to this holder type, so the bookmark_item layout must carry the
        // ids that MangaListViewHolder looks up.
        return new MangaListAdapter.MangaListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MangaListAdapter.MangaListViewHolder viewHolder = (MangaListAdapter.MangaListViewHolder) holder;
        ComicItem item = items.get(position);
        viewHolder.titleText.setText(item.title);
        // A chapter of "12" with type "Manga" shows "12 | Manga". The type view shows publish
        // instead.
        viewHolder.chapterText.setText(item.chapter + " | " + item.type);
        // rating is a boxed number, so a null rating throws a NullPointerException here.
        viewHolder.ratingBar.setRating(item.rating.floatValue());
        viewHolder.typeText.setText(item.publish);

        // Picasso loads in the background, showing the placeholder until it finishes and the error
        // drawable if the load fails; the null callback means no completion notice.
        RequestCreator request = Picasso.get().load(item.thumbnail);
        request.placeholder(R.drawable.placeholder);
        request.error(R.drawable.error);
        request.into(viewHolder.thumbnail, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

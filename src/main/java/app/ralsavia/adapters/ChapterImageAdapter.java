/*
 * Shows a list of ChapterThumb images, one per row inflated from manga_item, and
 * ChapterImageViewHolder holds only the chapter_img view. Binding loads each thumb's imageUrl
 * through Picasso, with a placeholder while it loads and an error drawable if it fails. The row
 * count is the list size.
 */
package app.ralsavia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.models.ChapterThumb;

import com.pribelix.ralsavia.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class ChapterImageAdapter extends RecyclerView.Adapter {

    /**
     * The empty list created here is replaced by the constructor argument, so the adapter reads
     * the caller's list.
     */
    public List<ChapterThumb> items = new ArrayList<>();

    public ChapterImageAdapter(List<ChapterThumb> items, Context context) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.manga_item, parent, false);
        return new ChapterImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterImageViewHolder viewHolder = (ChapterImageViewHolder) holder;
        ChapterThumb item = items.get(position);

        // When a recycled holder is bound again, Picasso's new request for the same ImageView
        // replaces the earlier one, so a late image never lands in the wrong row.
        RequestCreator request = Picasso.get().load(item.imageUrl);
        request.placeholder(R.drawable.placeholder);
        request.error(R.drawable.error);
        request.into(viewHolder.chapterImage, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static and public, so it can be built without an adapter instance; its only view is the
     * image found by chapter_img.
     */
    public static final class ChapterImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView chapterImage;

        public ChapterImageViewHolder(View itemView) {
            super(itemView);
            this.chapterImage = itemView.findViewById(R.id.chapter_img);
        }
    }
}

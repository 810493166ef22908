/*
 * Lists coin history entries in coin_item rows. Each bind shows the coin amount with a " Coin"
 * suffix, the description and the status. The status background is colored by whether the status
 * equals "SUCCESS", and the icon is a plus or a minus by whether the type equals "income".
 */
package app.ralsavia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ralsavia.model.CoinItem;

import com.pribelix.ralsavia.R;

import java.util.ArrayList;
import java.util.List;

public class CoinHistoryAdapter extends RecyclerView.Adapter {

    public List<CoinItem> items;

    public CoinHistoryAdapter(List<CoinItem> items, Context context) {
        this.items = new ArrayList<>();
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_item, parent, false);
        return new CoinHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinHistoryViewHolder viewHolder = (CoinHistoryViewHolder) holder;
        CoinItem item = items.get(position);

        // String concatenation turns a coin value of 10 into "10 Coin".
        viewHolder.coinText.setText(item.coin + " Coin");
        viewHolder.descText.setText(item.description);
        viewHolder.statusText.setText(item.getStatus());
        // Only the exact, case-sensitive string SUCCESS gets the success color, and every other
        // status gets colorPrimary. Both branches set the background, so a recycled row never
        // keeps the previous row's color.
        if (item.getStatus().equals("SUCCESS")) {
            viewHolder.statusText.setBackgroundResource(R.color.success);
        } else {
            viewHolder.statusText.setBackgroundResource(R.color.colorPrimary);
        }

        // The type must be exactly "income" to show the plus icon, and any other value shows
        // minus. A null type throws here.
        if (item.type.equals("income")) {
            viewHolder.statusIcon.setImageResource(R.drawable.plus);
        } else {
            viewHolder.statusIcon.setImageResource(R.drawable.minus);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the icon and the three text views once per inflated row, so binding only sets
     * values.
     */
    public static final class CoinHistoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView statusIcon;
        public TextView coinText;
        public TextView descText;
        public TextView statusText;

        public CoinHistoryViewHolder(View itemView) {
            super(itemView);
            this.statusIcon = itemView.findViewById(R.id.status);
            this.coinText = itemView.findViewById(R.id.coin);
            this.descText = itemView.findViewById(R.id.desc);
            this.statusText = itemView.findViewById(R.id.coin_status);
        }
    }
}

/*
 * Binds MessageListAdapter rows through real view holders under Robolectric. Position 0 is always
 * the avatar row, so the adapter reports one item when it has no messages, and each MessageRow
 * added to items takes the next position. The bind helper creates a holder for the view type of a
 * position, using a throwaway FrameLayout as parent, and binds it the way a RecyclerView would.
 */
package app.chat.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.ralsavia.R;

import io.smooch.core.MessageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MessageListAdapter adapter = new MessageListAdapter(context, null);

    private RecyclerView.ViewHolder bind(int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context),
                adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private MessageListAdapter.MessageRow row(String text, boolean hide) {
        MessageListAdapter.MessageRow row = new MessageListAdapter.MessageRow();
        row.message = new MessageItem();
        row.text = text;
        row.hideLeftMargin = row.hideRightMargin = hide;
        // The row is added straight to items, so it lands after the avatar: the first row at
        // position 1 and the second at position 2.
        adapter.items.add(row);
        return row;
    }

    @Test
    public void rowZeroIsTheAvatarShownWithAUrlOrHidden() {
        assertEquals(1, adapter.getItemCount());
        // With showAvatar unset, the avatar view is GONE; once showAvatar and a url are set, it
        // turns VISIBLE and holds that url, even though no file exists there.
        assertEquals(View.GONE, ((MessageListAdapter.AvatarViewHolder) bind(0)).avatar.getVisibility());
        adapter.showAvatar = true;
        adapter.avatarUrl = "file:/no-such-avatar.png";
        MessageListAdapter.AvatarViewHolder holder = (MessageListAdapter.AvatarViewHolder) bind(0);
        assertEquals(View.VISIBLE, holder.avatar.getVisibility());
        assertEquals("file:/no-such-avatar.png", holder.avatar.url);
    }

    @Test
    public void messageRowsBindTheirItemsWithTheMarginsTheHideFlagsChoose() {
        MessageListAdapter.MessageRow shown = row("a", false), hidden = row("b", true);
        Resources res = context.getResources();
        // The expected margins are read from the dimension resources, so the test follows whatever
        // values those resources hold.
        int item = res.getDimensionPixelSize(R.dimen.Smooch_messageItemMargin);
        int conversation = res.getDimensionPixelSize(R.dimen.Smooch_conversationMargin);
        assertEquals(3, adapter.getItemCount());
        // A row with both hide flags false gets the item margin on each side; a row with both
        // flags true gets 0 on the left and the conversation margin on the right.
        int[][] margins = {{item, item}, {0, conversation}};
        MessageListAdapter.MessageRow[] rows = {shown, hidden};
        for (int i = 0; i < 2; i++) {
            // Row i sits at adapter position i + 1 because position 0 is the avatar.
            MessageListAdapter.MessageViewHolder holder = (MessageListAdapter.MessageViewHolder) bind(i + 1);
            assertSame(rows[i], holder.item);
            assertEquals(rows[i].text, holder.messageView.getText().toString());
            assertSame(rows[i].message, holder.messageView.params.message);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.messageView.getLayoutParams();
            assertEquals(margins[i][0], lp.leftMargin);
            assertEquals(margins[i][1], lp.rightMargin);
        }
    }
}

/*
 * Supplies a RecyclerView with one leading avatar row followed by one row per entry in items, so
 * adapter position p (p ≥ 1) shows items[p - 1]. Row kinds are told apart by view type 0 (avatar)
 * and 1 (message), which onCreateViewHolder turns into bare container layouts. Their child views
 * are built lazily in onBindViewHolder and kept on the holder for reuse. Each message row gets
 * margins from its row flags and is then drawn by BubbleRenderer.bind using the adapter-wide
 * direction.
 */
package app.chat.list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.ralsavia.R;

import app.chat.bubble.BubbleParams;
import app.chat.bubble.BubbleRenderer;
import app.chat.view.MessageView;

import io.smooch.core.MessageItem;
import io.smooch.ui.widget.AvatarImageView;

import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter
{
	/**
	 * Data for one message row; the two hide flags both pick the row's margins and are passed on
	 * to the bubble renderer.
	 */
	public static class MessageRow
	{
		public MessageItem message;
		public String text;
		public boolean hideLeftMargin = false;
		public boolean hideRightMargin = false;
	}

	public static class AvatarViewHolder extends RecyclerView.ViewHolder
	{
		public RelativeLayout container;
		public AvatarImageView avatar;

		public AvatarViewHolder(RelativeLayout v)
		{
			super(v);
			container = v;
		}
	}

	public static class MessageViewHolder extends RecyclerView.ViewHolder
	{
		public MessageRow item;
		public FrameLayout frame;
		public MessageView messageView;

		public MessageViewHolder(FrameLayout v)
		{
			super(v);
			frame = v;
		}
	}

	/**
	 * Passed to every MessageView this adapter creates.
	 */
	public final MessageView.ActionHandler actionHandler;

	/**
	 * Entry k appears at adapter position k + 1, because position 0 is taken by the avatar row.
	 */
	public final ArrayList<MessageRow> items = new ArrayList<>();
	/**
	 * Read only while row 0 is bound, so new values show only after that row is bound again.
	 */
	public boolean showAvatar;
	public String avatarUrl;
	/**
	 * Shared by every message row and handed to each BubbleParams.
	 */
	public BubbleParams.Direction direction = BubbleParams.Direction.Horizontal;
	public final Context context;

	public MessageListAdapter(Context ctx, MessageView.ActionHandler ah)
	{
		context = ctx;
		actionHandler = ah;
	}

	@Override
	public int getItemCount()
	{
		// The extra row is the avatar row, so an empty list still yields a count of 1.
		return items.size() + 1;
	}

	@Override
	public int getItemViewType(int position)
	{
		if (position == 0)
		{
			return 0;
		}
		else
		{
			return 1;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder vh = null;
		if (viewType == 0)
		{
			RelativeLayout v = new RelativeLayout(parent.getContext());
			// Wraps its width but fills the parent's height.
			v.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT
			));
			vh = new AvatarViewHolder(v);
		}
		else if (viewType == 1)
		{
			FrameLayout v = new FrameLayout(parent.getContext());
			vh = new MessageViewHolder(v);
		}
		return vh;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (holder.getItemViewType() == 0)
		{
			final AvatarViewHolder vh = (AvatarViewHolder) holder;
			// The avatar is created once per holder; a recycled holder keeps it, so no second
			// child is added.
			if (vh.avatar == null)
			{
				vh.avatar = new AvatarImageView(vh.container.getContext());
				vh.container.addView(vh.avatar);
			}

			if (showAvatar)
			{
				vh.avatar.show(avatarUrl);
			}
			else
			{
				vh.avatar.hide();
			}
		}
		else if (holder.getItemViewType() == 1)
		{
			final MessageViewHolder vh = (MessageViewHolder) holder;
			// Position 3, for example, reads items[2]; every position from 1 to items.size() falls
			// inside the list.
			vh.item = position - 1 >= 0 && position - 1 < items.size() ?
					items.get(position - 1) : null;
			// Same lazy, once-per-holder creation as the avatar, so recycled rows reuse their
			// MessageView.
			if (vh.messageView == null)
			{
				vh.messageView = new MessageView(vh.frame.getContext(), actionHandler);
				vh.frame.addView(vh.messageView);
			}

			int horizontalMargin = vh.messageView.getResources().getDimensionPixelSize(
			        R.dimen.Smooch_messageItemMargin
            );
			int rightMargin = vh.messageView.getResources().getDimensionPixelSize(
			        R.dimen.Smooch_conversationMargin
            );

			// With hideLeftMargin true and hideRightMargin false, for example, the margins become
			// left 0 and right Smooch_messageItemMargin; with hideRightMargin true the right
			// margin is Smooch_conversationMargin instead.
			ViewGroup.LayoutParams llp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
			((FrameLayout.LayoutParams) llp).setMargins(
			        vh.item.hideLeftMargin ? 0 : horizontalMargin,
                    0,
                    vh.item.hideRightMargin ? rightMargin : horizontalMargin,
                    0
            );
			vh.messageView.setLayoutParams(llp);

			BubbleRenderer.bind(new BubbleParams(
			        vh.item.message,
                    vh.item.text,
                    direction,
                    vh.item.hideLeftMargin,
                    vh.item.hideRightMargin
            ), vh.messageView);
		}
	}
}

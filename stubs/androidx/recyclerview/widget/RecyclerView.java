// Stand-in for AndroidX's RecyclerView: builds and binds one holder per adapter item, lays the
// items out in a line or grid per its LinearLayoutManager/GridLayoutManager (each item inset by
// the decorations' offsets), scrolls its content by drag, and hands touches to the item touch
// listeners first.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layout;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final State state = new State();
    private OnItemTouchListener intercepting;
    /** Per child: its place in the content, set by onMeasure. */
    private int[] lefts = new int[0], tops = new int[0];
    private int contentWidth, contentHeight;
    private int pendingPosition = -1, pendingOffset;
    private float lastX, lastY;
    private boolean dragging;
    private final int touchSlop;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        // A null manager throws NullPointerException here, and one already attached elsewhere is
        // simply moved; AndroidX accepts null and throws IllegalArgumentException for an attached
        // one.
        layout.recyclerView = this;
        rebuild();
    }

    /**
     * This and setItemViewCacheSize do nothing here; in AndroidX they only tune relayout and view
     * recycling.
     */
    public void setHasFixedSize(boolean hasFixedSize) { }

    public void setItemViewCacheSize(int size) { }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** Replaces the item views with a freshly created and bound holder per adapter item, shown from the start. */
    private void rebuild() {
        removeAllViews();
        scrollTo(0, 0);
        if (adapter == null || layout == null) return;
        // Every item gets its own holder and view at once and none is recycled, whereas AndroidX
        // binds only the items in view and reuses holders.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = adapter.createViewHolder(this, type);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    /** The topmost item view under the point (in this view's coordinates), or null. */
    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            if (x >= c.getLeft() && x <= c.getRight() && y >= c.getTop() && y <= c.getBottom()) return c;
        }
        return null;
    }

    /** The adapter position of an item view, or -1 when it is not one of this list's items. */
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    private boolean vertical() {
        return !(layout instanceof LinearLayoutManager) || ((LinearLayoutManager) layout).orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vert = vertical();
        int span = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanCount : 1;
        int crossSpec = vert ? widthSpec : heightSpec;
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossPad = vert ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        // Integer division leaves the remainder unused at the far edge, e.g. 1000 px of room over
        // 3 spans gives 333 px cells and 1 px spare; AndroidX spreads such pixels over the cells.
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / span;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, span > 1 && crossMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.EXACTLY : crossMode);
        int n = getChildCount();
        lefts = new int[n];
        tops = new int[n];
        int main = vert ? getPaddingTop() : getPaddingLeft(), line = 0, crossUsed = 0;
        Rect out = new Rect();
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            Rect o = new Rect();
            for (ItemDecoration d : decorations) {
                out.setEmpty();
                d.getItemOffsets(out, c, this, state);
                o.left += out.left; o.top += out.top; o.right += out.right; o.bottom += out.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int h = o.left + o.right + lp.leftMargin + lp.rightMargin, v = o.top + o.bottom + lp.topMargin + lp.bottomMargin;
            int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (vert) c.measure(getChildMeasureSpec(cellSpec, h, lp.width), getChildMeasureSpec(free, v, lp.height));
            else c.measure(getChildMeasureSpec(free, h, lp.width), getChildMeasureSpec(cellSpec, v, lp.height));
            int col = i % span;
            if (col == 0 && i > 0) {
                main += line;
                line = 0;
            }
            int crossStart = (vert ? getPaddingLeft() : getPaddingTop()) + col * cell;
            if (vert) {
                lefts[i] = crossStart + o.left + lp.leftMargin;
                tops[i] = main + o.top + lp.topMargin;
                line = Math.max(line, c.getMeasuredHeight() + v);
                crossUsed = Math.max(crossUsed, col * cell + c.getMeasuredWidth() + h);
            } else {
                lefts[i] = main + o.left + lp.leftMargin;
                tops[i] = crossStart + o.top + lp.topMargin;
                line = Math.max(line, c.getMeasuredWidth() + h);
                crossUsed = Math.max(crossUsed, col * cell + c.getMeasuredHeight() + v);
            }
        }
        main += line;
        if (vert) {
            contentWidth = crossUsed + crossPad;
            contentHeight = main + getPaddingBottom();
        } else {
            contentWidth = main + getPaddingRight();
            contentHeight = crossUsed + crossPad;
        }
        setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // As a layout manager does, the first item shown keeps its place when items change size.
        int anchor = firstVisiblePosition();
        int gap = anchor < 0 ? 0 : vertical() ? getChildAt(anchor).getTop() - getScrollY() : getChildAt(anchor).getLeft() - getScrollX();
        for (int i = 0; i < getChildCount() && i < lefts.length; i++) {
            View c = getChildAt(i);
            c.layout(lefts[i], tops[i], lefts[i] + c.getMeasuredWidth(), tops[i] + c.getMeasuredHeight());
        }
        if (pendingPosition >= 0 && getChildCount() > 0) {
            if (pendingPosition < getChildCount()) {
                View c = getChildAt(pendingPosition);
                if (vertical()) scrollTo(0, c.getTop() - getPaddingTop() - pendingOffset);
                else scrollTo(c.getLeft() - getPaddingLeft() - pendingOffset, 0);
            }
            pendingPosition = -1;
        } else if (anchor >= 0 && anchor < getChildCount()) {
            View c = getChildAt(anchor);
            if (vertical()) scrollTo(0, c.getTop() - gap);
            else scrollTo(c.getLeft() - gap, 0);
        }
        scrollTo(getScrollX(), getScrollY());
    }

    /** Scrolls along the list's axis only, kept within the content. */
    @Override
    public void scrollTo(int x, int y) {
        // AndroidX's scrollTo only logs a warning, and its scrolling shifts the children instead,
        // so there a child's top and left are on-screen positions while here they stay in content
        // coordinates.
        int maxX = Math.max(0, contentWidth - getWidth()), maxY = Math.max(0, contentHeight - getHeight());
        if (vertical()) super.scrollTo(0, Math.max(0, Math.min(y, maxY)));
        else super.scrollTo(Math.max(0, Math.min(x, maxX)), 0);
    }

    /** Brings the item at position to offset pixels below the top padding at the next layout. */
    void scrollToPositionWithOffset(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        requestLayout();
    }

    /** The position of the first item at least partly shown, or -1. */
    int firstVisiblePosition() {
        boolean vert = vertical();
        int start = vert ? getScrollY() + getPaddingTop() : getScrollX() + getPaddingLeft();
        int end = vert ? getScrollY() + getHeight() - getPaddingBottom() : getScrollX() + getWidth() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int a = vert ? c.getTop() : c.getLeft(), z = vert ? c.getBottom() : c.getRight();
            if (z > start && a < end) return i;
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration d : decorations) d.onDraw(canvas, this, state);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        intercepting = null;
        return findIntercepting(e) || drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (intercepting != null) {
            intercepting.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) intercepting = null;
            return true;
        }
        // The down event was already offered to the listeners by onInterceptTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && findIntercepting(e)) return true;
        drag(e);
        return true;
    }

    /** Asks each item touch listener in turn to take the gesture. */
    private boolean findIntercepting(MotionEvent e) {
        for (OnItemTouchListener l : touchListeners) {
            if (l.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                intercepting = l;
                return true;
            }
        }
        return false;
    }

    /** Scrolls with the finger once it has moved past the touch slop; true while dragging. */
    private boolean drag(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float d = vertical() ? lastY - e.getY() : lastX - e.getX();
            if (!dragging && Math.abs(d) <= touchSlop) return false;
            if (!dragging && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            dragging = true;
            // The first step scrolls the whole distance from the down point and no fling follows
            // the lift, whereas AndroidX holds back the touch slop and flings.
            scrollBy((int) d, (int) d);
        }
        lastX = e.getX();
        lastY = e.getY();
        return dragging;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener l : touchListeners) l.onRequestDisallowInterceptTouchEvent(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Only setAdapter or setLayoutManager reloads items: unlike AndroidX, this adapter has no
     * notify methods.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Creates a holder for the view type and records that type on it. */
        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public int getItemViewType(int position) {
            return 0;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        /** The view type the adapter gave for this holder's item; read through getItemViewType(). */
        int mItemViewType = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    /** Layout state handed to decorations; nothing in it is read. */
    public static class State {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        /**
         * There is no onDrawOver, which AndroidX calls after the children to draw above them.
         */
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}

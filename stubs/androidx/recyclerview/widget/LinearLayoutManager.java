// Stand-in for AndroidX's LinearLayoutManager: tells its RecyclerView to lay items out in one
// vertical or horizontal line, and reads and sets the scroll position.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;

    public LinearLayoutManager(Context context) {
        this(VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    /** Items are always laid out from the start; reverseLayout is not supported (callers pass false). */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // Any value is accepted, while AndroidX throws IllegalArgumentException for one other than
        // HORIZONTAL or VERTICAL.
        this.orientation = orientation;
    }

    /** The position of the first item at least partly shown, or -1 when none is. */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.firstVisiblePosition();
    }

    /** Scrolls so that the item at position sits offset pixels below the list's top padding. */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null) recyclerView.scrollToPositionWithOffset(position, offset);
    }
}

// Stand-in for Material's BottomSheetBehavior: keeps the sheet's state (collapsed or expanded);
// there is no dragging, so the sheet view stays shown in either state.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private static final Map<View, BottomSheetBehavior> BEHAVIORS = new WeakHashMap<>();
    private int state = STATE_COLLAPSED;

    /** The behaviour of the sheet view, made on first use. */
    public static BottomSheetBehavior from(View sheet) {
        BottomSheetBehavior behavior = BEHAVIORS.get(sheet);
        // Any view gets a behaviour here; Material's from() throws unless the view's layout params
        // carry one.
        if (behavior == null) BEHAVIORS.put(sheet, behavior = new BottomSheetBehavior());
        return behavior;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

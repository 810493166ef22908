// Stand-in for Material's small view helpers: dp to pixels, showing and hiding views, and turning
// the floating button when its menu opens.
package com.google.android.material.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class ViewUtils {

    /** dp in pixels for the context's screen. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Collapses the view (hides it). */
    public static void collapse(View view) {
        view.setVisibility(View.GONE);
    }

    /** Puts the view in its hidden starting state. */
    public static void init(View view) {
        view.setVisibility(View.GONE);
    }

    /** Shows the view. */
    public static void showIn(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view. */
    public static void showOut(View view) {
        view.setVisibility(View.GONE);
    }

    /** Turns the button 135 degrees while rotate is set, back upright otherwise; returns rotate. */
    public static boolean rotateFab(View view, boolean rotate) {
        view.setRotation(rotate ? 135f : 0f);
        return rotate;
    }
}

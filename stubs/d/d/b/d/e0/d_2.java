// Stand-in for Material's small view helpers: dp to pixels, showing and hiding views, and turning
// the floating button when its menu opens.
package d.d.b.d.e0;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class d_2 {

    /** dp in pixels for the context's screen. */
    public static int a(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Collapses the view (hides it). */
    public static void a(View view) {
        view.setVisibility(View.GONE);
    }

    /** Puts the view in its hidden starting state. */
    public static void b(View view) {
        view.setVisibility(View.GONE);
    }

    /** Shows the view. */
    public static void c(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view. */
    public static void d(View view) {
        view.setVisibility(View.GONE);
    }

    /** Turns the button 135 degrees while rotate is set, back upright otherwise; returns rotate. */
    public static boolean a(View view, boolean rotate) {
        view.setRotation(rotate ? 135f : 0f);
        return rotate;
    }
}

// Stand-in for AppCompat's action bar handle (what the activity's r() gives): wraps the platform
// action bar, doing nothing when the activity has none.
package b.b.k;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the Up arrow. */
    public void c(boolean enabled) {
        if (bar != null) bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Shows the home area. */
    public void d(boolean enabled) {
        if (bar != null) bar.setDisplayShowHomeEnabled(enabled);
    }
}

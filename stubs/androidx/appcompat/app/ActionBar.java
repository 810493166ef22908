// Stand-in for AppCompat's action bar handle (what getSupportActionBar() gives): wraps the
// platform action bar, doing nothing when the activity has none.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        // Skipped silently when no platform bar exists.
        if (bar != null) bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        if (bar != null) bar.setDisplayShowHomeEnabled(enabled);
    }
}

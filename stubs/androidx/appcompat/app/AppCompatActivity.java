// Stand-in for AppCompat's activity base: a FragmentActivity that takes a Toolbar as its action
// bar and routes Up (the toolbar's arrow or the home item) to onSupportNavigateUp().
package androidx.appcompat.app;

import android.content.res.TypedArray;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    /** Sets the toolbar as the action bar, with the theme's Up arrow as its navigation icon. */
    public void setSupportActionBar(Toolbar toolbar) {
        if (toolbar.getNavigationIcon() == null) {
            TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            toolbar.setNavigationIcon(a.getDrawable(0));
            a.recycle();
        }
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Never null here, unlike AppCompat, which returns null when the activity has no action
        // bar.
        return new ActionBar(getActionBar());
    }

    /** Runs for Up; by default it finishes the screen. */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}

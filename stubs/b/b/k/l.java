// Stand-in for AppCompat's activity base: a FragmentActivity (b.m.a.e_2) that takes a Toolbar as
// its action bar and routes Up (the toolbar's arrow or the home item) to v().
package b.b.k;

import android.content.res.TypedArray;

import androidx.appcompat.widget.Toolbar;

import b.m.a.e_2;

public class l extends e_2 {

    /** Sets the toolbar as the action bar, with the theme's Up arrow as its navigation icon. */
    public void a(Toolbar toolbar) {
        if (toolbar.getNavigationIcon() == null) {
            TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            toolbar.setNavigationIcon(a.getDrawable(0));
            a.recycle();
        }
        setActionBar(toolbar);
    }

    /** The action bar. */
    public a_2 r() {
        return new a_2(getActionBar());
    }

    /** Runs for Up; by default it finishes the screen. */
    public boolean v() {
        finish();
        return true;
    }

    @Override
    public boolean onNavigateUp() {
        return v();
    }
}

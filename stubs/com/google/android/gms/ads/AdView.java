// Stand-in for the ads library's banner view: a plain, empty frame that never charges or blocks.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.d.b.c.a.e_2;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: a plain banner has nothing to fetch. */
    public void a(e_2 request) {
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    /** Pause. */
    public void b() {
    }

    /** Resume. */
    public void c() {
    }

    /** Destroy. */
    public void a() {
        removeAllViews();
    }
}

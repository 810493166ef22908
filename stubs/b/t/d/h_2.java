// Stand-in for the list library's divider decoration under its short name: the same
// DividerItemDecoration.
package b.t.d;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class h_2 extends DividerItemDecoration {
    public h_2(Context context, int orientation) {
        super(context, orientation);
    }
}

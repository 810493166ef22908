// Stand-in for AppCompat's alert controller; only its parameter holder (b_2) is used, filled by
// the alert dialog builder (b.b.k.k.a_2).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    public static class b_2 {
        public final Context a;
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** Negative button text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        /** Whether back or a touch outside cancels. */
        public boolean r = true;

        public b_2(Context context) {
            a = context;
        }
    }
}

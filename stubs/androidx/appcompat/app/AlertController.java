// Stand-in for AppCompat's alert controller; only its parameter holder (AlertParams) is used,
// filled by the alert dialog builder (AlertDialog.Builder).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    /**
     * Fewer fields than AppCompat's AlertParams, which also holds lists, views and neutral
     * buttons.
     */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /** Whether back or a touch outside cancels. */
        public boolean mCancelable = true;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}

/*
 * Sets the coin activity's bottomSheetDialog to null when the dialog is dismissed, so code
 * checking that field sees that no sheet is open.
 */
package app.ralsavia.listeners;

import android.content.DialogInterface;

import com.pribelix.ralsavia.CoinActivity;

public class CoinDismissListener implements DialogInterface.OnDismissListener {

    public final CoinActivity activity;

    public CoinDismissListener(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.bottomSheetDialog = null;
    }
}

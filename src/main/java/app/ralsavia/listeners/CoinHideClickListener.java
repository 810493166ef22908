/*
 * Hides the coin activity's bottom sheet when tapped. hide() does not dismiss the dialog, so
 * CoinDismissListener does not clear the field.
 */
package app.ralsavia.listeners;

import android.view.View;

import com.pribelix.ralsavia.CoinActivity;

public class CoinHideClickListener implements View.OnClickListener {

    public final CoinActivity activity;

    public CoinHideClickListener(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheetDialog.hide();
    }
}

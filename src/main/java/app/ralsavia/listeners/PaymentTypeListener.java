package app.ralsavia.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pribelix.ralsavia.CoinActivity;

/**
 * Switches the withdrawal form between phone credit and bank transfer when a type is picked. For
 * "PULSA" it shows the nominal spinner and phone label and hides every bank view. For any other
 * type it shows the bank spinner, account label and bank views. Each branch sets every view, so
 * switching back and forth leaves no view in a stale state.
 */
public class PaymentTypeListener implements AdapterView.OnItemSelectedListener {

    public final Spinner typeSpinner;
    public final Spinner pulsaSpinner;
    public final Spinner bankSpinner;
    public final TextView inputLabel;
    public final TextView amountLabel;
    public final TextView bankView;
    public final LinearLayout bankLayout;
    public final LinearLayout bankOptionLayout;
    public final TextView bankExtraView;

    /**
     * Stores the spinners and views it toggles; the activity argument is not kept.
     */
    public PaymentTypeListener(CoinActivity activity,
                               Spinner typeSpinner,
                               Spinner pulsaSpinner,
                               Spinner bankSpinner,
                               TextView inputLabel,
                               TextView amountLabel,
                               TextView bankView,
                               LinearLayout bankLayout,
                               LinearLayout bankOptionLayout,
                               TextView bankExtraView) {
        this.typeSpinner = typeSpinner;
        this.pulsaSpinner = pulsaSpinner;
        this.bankSpinner = bankSpinner;
        this.inputLabel = inputLabel;
        this.amountLabel = amountLabel;
        this.bankView = bankView;
        this.bankLayout = bankLayout;
        this.bankOptionLayout = bankOptionLayout;
        this.bankExtraView = bankExtraView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads typeSpinner's current selection rather than the position argument, and matches the
        // exact, case-sensitive text PULSA.
        if (typeSpinner.getSelectedItem().toString().equals("PULSA")) {
            pulsaSpinner.setVisibility(View.VISIBLE);
            bankSpinner.setVisibility(View.GONE);
            // The label text is set in code, so editing the layout does not change it.
            inputLabel.setText("Nomor HP");
            amountLabel.setText("Nominal");

            bankView.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            bankExtraView.setVisibility(View.GONE);
            bankOptionLayout.setVisibility(View.GONE);
        } else {
            // Every type other than PULSA falls here, including any type added to the spinner
            // later.
            pulsaSpinner.setVisibility(View.GONE);
            bankSpinner.setVisibility(View.VISIBLE);
            inputLabel.setText("Nomor Rekening");
            amountLabel.setText("Bank");

            bankView.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.VISIBLE);
            bankExtraView.setVisibility(View.VISIBLE);
            bankOptionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With nothing selected, the form keeps whichever layout was last shown.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // no-op
    }
}

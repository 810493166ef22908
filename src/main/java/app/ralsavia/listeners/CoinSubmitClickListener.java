/*
 * Gathers the withdrawal form when the submit button is tapped. It reads the type, number, bank
 * and account from its spinners and inputs, works out the amount, and passes everything with the
 * fixed productId to CoinActivity.submitWithdrawal. All views are captured at construction, so the
 * listener always reads the same form.
 */
package app.ralsavia.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.pribelix.ralsavia.CoinActivity;

public class CoinSubmitClickListener implements View.OnClickListener {

    public final CoinActivity activity;
    public final Spinner typeSpinner;
    public final EditText numberInput;
    public final Spinner bankSpinner;
    public final EditText accountInput;
    public final Spinner nominalSpinner;
    public final EditText amountInput;
    /**
     * Captured when the listener is built, so every submit from this form sends the same product.
     */
    public final String productId;

    public CoinSubmitClickListener(CoinActivity activity,
                                   Spinner typeSpinner,
                                   EditText numberInput,
                                   Spinner bankSpinner,
                                   EditText accountInput,
                                   Spinner nominalSpinner,
                                   EditText amountInput,
                                   String productId) {
        this.activity = activity;
        this.typeSpinner = typeSpinner;
        this.numberInput = numberInput;
        this.bankSpinner = bankSpinner;
        this.accountInput = accountInput;
        this.nominalSpinner = nominalSpinner;
        this.amountInput = amountInput;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        // getSelectedItem returns null on an empty spinner, and toString then throws, so each
        // spinner must hold a selection.
        String type = typeSpinner.getSelectedItem().toString();
        String number = numberInput.getText().toString();
        String bank = bankSpinner.getSelectedItem().toString();
        String numberText = numberInput.getText().toString();
        String account = accountInput.getText().toString();

        // Map the selected nominal label to its numeric amount
        String amount = "";
        // For PULSA, the label "Rp 50.000" gives "50000". A label outside these six leaves amount
        // as "", and any other type uses the typed amount text unchanged.
        if (typeSpinner.getSelectedItem().toString().equals("PULSA")) {
            if (nominalSpinner.getSelectedItem().toString().equals("Rp 25.000")) {
                amount = "25000";
            } else if (nominalSpinner.getSelectedItem().toString().equals("Rp 50.000")) {
                amount = "50000";
            } else if (nominalSpinner.getSelectedItem().toString().equals("Rp 100.000")) {
                amount = "100000";
            } else if (nominalSpinner.getSelectedItem().toString().equals("Rp 250.000")) {
                amount = "250000";
            } else if (nominalSpinner.getSelectedItem().toString().equals("Rp 500.000")) {
                amount = "500000";
            } else if (nominalSpinner.getSelectedItem().toString().equals("Rp 1.000.000")) {
                amount = "1000000";
            }
        } else {
            amount = amountInput.getText().toString();
        }

        // The arguments go in this fixed order, so reordering the parameters of submitWithdrawal
        // means changing this call.
        CoinActivity.submitWithdrawal(activity, productId, type, number, bank, numberText, account, amount);
    }
}

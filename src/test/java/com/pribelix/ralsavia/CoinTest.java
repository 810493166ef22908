/*
 * Checks the coin screen of a new user, whose balance starts at 100 from a welcome bonus, together
 * with its withdrawal sheet. openCoins goes from the dashboard header to CoinActivity and waits
 * for the history list. sheet opens the bottom sheet and picks a withdrawal type, and submit
 * presses the button and waits for the StatusDialog that reports the server's answer. The last
 * test drives StatusDialog on its own.
 */
package com.pribelix.ralsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.dialog.StatusDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoinTest {

    private static CoinActivity openCoins(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.coin_header).performClick();
        CoinActivity coins = AppRun.next();
        // The history list becomes visible once its reply is in; the tests read coin and lblno
        // right after this wait.
        AppRun.until(() -> coins.lstDrafts.getVisibility() == View.VISIBLE);
        return coins;
    }

    private static View sheet(CoinActivity coins, int type) {
        coins.wd.performClick();
        // The sheet's views are found from the root of the submit button, because the bottom sheet
        // holds them in its own window.
        View sheet = coins.bottomSheetDialog.findViewById(R.id.submit_rating).getRootView();
        ((Spinner) sheet.findViewById(R.id.wd_type)).setSelection(type);
        // The idle lets the spinner's selection listener run and reshape the sheet before the
        // sheet is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private static StatusDialog submit(View sheet) {
        sheet.findViewById(R.id.submit_rating).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof StatusDialog);
        return (StatusDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void historyLastUpdateAndTotal() throws Exception {
        CoinActivity coins = openCoins(AppRun.launch());
        assertEquals("100", coins.coin.getText().toString());
        assertEquals("+100 coin: Welcome bonus", coins.lblno.getText().toString());
        assertEquals(List.of("100 Coin", "Welcome bonus", "SUCCESS"), AppRun.texts(coins.lstDrafts));
    }

    @Test
    public void pulsaWithdrawalSucceedsAndOkeOpensDashboard() throws Exception {
        DashboardActivity dashboard = AppRun.launch();
        CoinActivity coins = openCoins(dashboard);
        // Selecting 1 and then 0 makes sure the spinner really changes to 0, since a spinner
        // reports only changes of selection.
        View sheet = sheet(coins, 1);
        ((Spinner) sheet.findViewById(R.id.wd_type)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Type 0 is the pulsa form: the label reads Nomor HP, the pulsa amount spinner is shown
        // and the bank fields are hidden.
        assertEquals("Nomor HP", ((TextView) sheet.findViewById(R.id.txt_hp)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.wd_pulsa).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.wd_bank).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.rek_nominal_).getVisibility());
        ((EditText) sheet.findViewById(R.id.no_hp)).setText("0812");
        ((Spinner) sheet.findViewById(R.id.wd_pulsa)).setSelection(1);
        // Position 1 in the pulsa spinner, set above, is the amount that the history later shows
        // as Rp 50000.
        StatusDialog done = submit(sheet);
        assertEquals("Berhasil", done.titleText.getText().toString());
        assertEquals("Pencairan anda akan diproses dalam 1x24 Jam", done.contentText.getText().toString());
        // The confirm button sends the user to DashboardActivity and finishes the coin screen.
        done.confirmButton.performClick();
        Intent next = AppRun.nextIntent();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(coins.isFinishing());

        CoinActivity again = openCoins(dashboard);
        // Reopening the screen shows that the withdrawal cost 100 coins, taking the balance from
        // 100 to 0, and the newest entry sums up the type, the amount and the number.
        assertEquals("0", again.coin.getText().toString());
        assertEquals("-100 coin: Withdraw PULSA Rp 50000 to 0812", again.lblno.getText().toString());
    }

    @Test
    public void bankFormAndShortCoinsShowServerMessage() throws Exception {
        CoinActivity coins = openCoins(AppRun.launch());
        // Type 1 is the bank form: the label reads Nomor Rekening, the bank, account-name and
        // amount fields are shown, and the pulsa spinner is hidden.
        View sheet = sheet(coins, 1);
        assertEquals("Nomor Rekening", ((TextView) sheet.findViewById(R.id.txt_hp)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.wd_pulsa).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.wd_bank).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rek_an_).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rek_nominal_).getVisibility());
        ((EditText) sheet.findViewById(R.id.no_hp)).setText("1234567");
        ((EditText) sheet.findViewById(R.id.rek_an)).setText("Budi");
        ((EditText) sheet.findViewById(R.id.rek_nominal)).setText("100000");
        // An amount of 100000 needs 200 coins against the 100 held, so the server refuses and its
        // message is shown in the Gagal dialog.
        StatusDialog failed = submit(sheet);
        assertEquals("Gagal", failed.titleText.getText().toString());
        assertEquals("Not enough coins: 200 needed, 100 left", failed.contentText.getText().toString());

        // Nothing listens on port 1 on loopback, so the next submit fails to connect and the app
        // shows a No data toast instead of a dialog.
        System.setProperty("app.server", "http://127.0.0.1:1");     // the server can't be reached
        sheet.findViewById(R.id.submit_rating).performClick();
        assertTrue(AppRun.until(() -> "No data".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void statusDialogSwitchesTypeHidesTextAndShowsAgainWhole() {
        // No backend is used here: the dialog is built on a bare Activity and starts as a progress
        // dialog.
        StatusDialog dialog = new StatusDialog(Robolectric.buildActivity(Activity.class).setup().get(),
                StatusDialog.PROGRESS_TYPE);
        dialog.setContentText("Sending");
        dialog.show();
        // Switching to success swaps the progress frame for the success frame and shows the
        // confirm button.
        dialog.changeAlertType(StatusDialog.SUCCESS_TYPE, false);
        assertEquals(View.GONE, dialog.progressFrame.getVisibility());
        assertEquals(View.VISIBLE, dialog.successFrame.getVisibility());
        assertEquals(View.VISIBLE, dialog.confirmButton.getVisibility());
        // Hiding the content text here lets the later show check that showing the dialog again
        // brings the whole dialog back.
        dialog.showContentText(false);
        assertEquals(View.GONE, dialog.contentText.getVisibility());

        dialog.dismissWithAnimation(false);
        // Two seconds of looper time let the dismiss animation and its delayed dismiss finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        dialog.show();
        // After a fresh show the content root is visible again and the window alpha is back at 1,
        // so a dismissed dialog can be shown again as it was.
        assertEquals(View.VISIBLE, dialog.contentRoot.getVisibility());
        assertEquals(1f, dialog.getWindow().getAttributes().alpha, 0f);
    }
}

/*
 * Shows the user's coin balance and coin history, and lets the user request a withdrawal from a
 * bottom sheet. On create, the history request starts with the stored access token while a
 * progress layout is shown; handleResponse with callback id 1 then fills the list, the balance and
 * the status label. The withdrawal button builds a new sheet on each press, and its submit
 * listener receives the token and the form fields. submitWithdrawal and postWithdrawal post a
 * withdrawal off the main thread and pass the reply to showWithdrawalResult, which opens a success
 * or error dialog. isSuccess, parseMessage and parseCoinList all read one reply format with the
 * keys "result", "msg", "total" and "data".
 */
package com.pribelix.ralsavia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.StatusDialog;

import app.ralsavia.adapters.CoinHistoryAdapter;
import app.ralsavia.listeners.CoinDismissListener;
import app.ralsavia.listeners.CoinHideClickListener;
import app.ralsavia.listeners.CoinSubmitClickListener;
import app.ralsavia.listeners.PaymentTypeListener;
import app.ralsavia.listeners.RewardListTask;
import app.storage.UserDatabase;
import app.ralsavia.model.CoinItem;
import app.ralsavia.core.network.HttpRequest;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinActivity extends AppCompatActivity {
    /**
     * data holds the most recently parsed history. adapter gets a value only when a successful
     * history reply arrives.
     */
    public RecyclerView lstDrafts;
    public CoinHistoryAdapter adapter;
    public LinearLayoutManager lm;
    public ArrayList<CoinItem> data;
    public TextView lblno, coin;
    public LinearLayout lyt_progress;
    public BottomSheetBehavior bottomSheetBehavior;
    public View bottomSheet;
    public BottomSheetDialog bottomSheetDialog;
    public UserDatabase sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        lblno = (TextView) findViewById(R.id.last_update);
        coin = (TextView) findViewById(R.id.coin);
        wd = (Button) findViewById(R.id.btn_withdrawal);
        findViewById(android.R.id.content);
        bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        lyt_progress = (LinearLayout)findViewById(R.id.lyt_progress);
        sessionManager = new UserDatabase(getApplicationContext());
        // The user map comes from local storage, and the access token is read from it under
        // "token_access".
        final HashMap<String, String> user = sessionManager.getUser();
        data = new ArrayList<CoinItem>();
        lm = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        lstDrafts=(RecyclerView)findViewById(R.id.list_coin);
        lstDrafts.setLayoutManager(lm);
        // adapter is still null at this point, so the list has no rows until handleResponse
        // installs a new adapter.
        lstDrafts.setAdapter(adapter);

        String token = user.get("token_access");
        // The list stays hidden and the progress layout visible until a successful history reply.
        // A failed reply only shows a toast, which leaves the progress layout on screen.
        lstDrafts.setVisibility(View.GONE);
        lyt_progress.setVisibility(View.VISIBLE);
        // run async task
        new RewardListTask(CoinActivity.this, token).execute();
        // Each press inflates a new sheet view and creates a new dialog, so form input from an
        // earlier press is not kept and bottomSheetDialog always refers to the latest dialog.
        wd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String token = user.get("token_access");
                // Collapses the persistent sheet in this layout first, so it is not left expanded
                // under the modal sheet.
                if (bottomSheetBehavior.getState() == bottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(bottomSheetBehavior.STATE_COLLAPSED);
                }
                // behaviour bottomsheet
                View viewBtn = getLayoutInflater().inflate(R.layout.sheet_floating, null);
                final Spinner wd_type  = viewBtn.findViewById(R.id.wd_type);
                final Spinner wd_pulsa = viewBtn.findViewById(R.id.wd_pulsa);
                final Spinner wd_bank  = viewBtn.findViewById(R.id.wd_bank);
                final TextView txt_hp  = viewBtn.findViewById(R.id.txt_hp);
                final TextView txt_an  = viewBtn.findViewById(R.id.txt_an);
                final TextView nominal_bank = viewBtn.findViewById(R.id.nominal_bank);
                final TextView txt_nominal  = viewBtn.findViewById(R.id.txt_nominal);
                final EditText rek_an  = viewBtn.findViewById(R.id.rek_an);
                final EditText no_hp  = viewBtn.findViewById(R.id.no_hp);
                final EditText rek_nominal  = viewBtn.findViewById(R.id.rek_nominal);
                final LinearLayout rek_an_ = viewBtn.findViewById(R.id.rek_an_);
                final LinearLayout rek_nominal_  = viewBtn.findViewById(R.id.rek_nominal_);

                // The type spinner's listener gets the other spinners and form rows it works with;
                // the submit listener gets the inputs together with the access token.
                wd_type.setOnItemSelectedListener(new PaymentTypeListener(CoinActivity.this,wd_type,wd_pulsa,wd_bank,txt_hp,nominal_bank,txt_an,rek_an_,rek_nominal_,txt_nominal));
                View bt_close = viewBtn.findViewById(R.id.bt_close);
                bt_close.setOnClickListener(new CoinHideClickListener(CoinActivity.this));
                View submit_rating = viewBtn.findViewById(R.id.submit_rating);
                submit_rating.setOnClickListener(new CoinSubmitClickListener(CoinActivity.this,wd_type,no_hp,wd_bank,rek_an,wd_pulsa,rek_nominal, token));
                bottomSheetDialog = new BottomSheetDialog(CoinActivity.this);
                bottomSheetDialog.setContentView(viewBtn);
                // The translucent status flag is applied only on API 21 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = bottomSheetDialog.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                // viewBtn has a parent only after setContentView. Making that container
                // transparent leaves the sheet layout's own background as the visible one.
                View parent = (View)viewBtn.getParent();
                parent.setBackgroundColor(CoinActivity.this.getResources().getColor(android.R.color.transparent));
                bottomSheetDialog.show();
                // Attached after show(), which still works because the listener only fires when
                // the sheet is dismissed.
                bottomSheetDialog.setOnDismissListener(new CoinDismissListener(CoinActivity.this));
                // end behaviour bottomsheet
            }
        });

    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * When "result" is true, also writes "msg" into the status label and "total" into the balance
     * view, before the items are read. When "result" is false, an empty list comes back and the
     * labels are untouched. A JSON error partway through returns the items read so far. "data" is
     * read as a string and parsed again, so it works whether the server sends an array or a string
     * holding one; a one-element array gives one CoinItem with its four string fields.
     */
    public ArrayList<CoinItem> parseCoinList(String result) {
        JSONObject response;
        ArrayList<CoinItem> yourList = new ArrayList<CoinItem>();
        CoinItem coinPoinModel;

        try{
            response  = new JSONObject(result);
            if(response.getBoolean("result")){
                lblno.setText(response.getString("msg"));
                coin.setText(response.getString("total"));
                JSONArray items = new JSONArray(response.getString("data"));
                for(int i = 0; i < items.length(); i++){
                    JSONObject item = items.getJSONObject(i);
                    coinPoinModel = new CoinItem();
                    coinPoinModel.setCoin(item.getString("coin"));
                    coinPoinModel.setCoinStatus(item.getString("coin_status"));
                    coinPoinModel.setDesc(item.getString("desc"));
                    coinPoinModel.setStatus(item.getString("status"));

                    yourList.add(coinPoinModel);
                }
            }

        }catch(JSONException e){
            e.printStackTrace();
        }

        return yourList;
    }

    /**
     * Returns false for text that does not parse and for a missing or false "result". A string
     * "true" counts as true, because optBoolean converts it.
     */
    public boolean isSuccess(String result) {
        boolean mResult;

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            mResult  = jsonObject.optBoolean("result");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        if(mResult){
            return true;
        }
        else{
            return false;
        }

    }

    /**
     * Falls back to "No data" when the body is not JSON or has no "msg".
     */
    public String parseMessage(String result) {
        JSONObject response;
        try {
            response = new JSONObject(result);
            return  response.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
            return "No data";
        }
    }


    /**
     * Only callback id 1 is handled. On success, data and adapter are replaced with new objects
     * instead of updating the old ones; on failure, the server's "msg" appears as a toast.
     */
    public void handleResponse(String response, int callBackId) {
        Log.d("responsejson",response.toString());
        if (callBackId == 1 ){

            if(this.isSuccess(response)){
                lstDrafts.setVisibility(View.VISIBLE);
                lyt_progress.setVisibility(View.GONE);
                data = this.parseCoinList(response);
                Log.d("modelArrayList",data.toString());
                adapter = new CoinHistoryAdapter(data,getApplicationContext());
                lstDrafts.setAdapter(adapter);

            }else{
                String messageString = this.parseMessage(response);

                Toast.makeText(getApplicationContext(), messageString, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On success, confirm opens the dashboard and finishes this activity. On failure the server's
     * "msg" is shown. If the body is not JSON, a toast says "No data" instead of a dialog.
     */
    public void showWithdrawalResult(String response, int callBackId) {
        Log.d("responsejson",response.toString());
        if (callBackId == 1 ){

            if(this.isSuccess(response)){
                try {
                    new JSONObject(response);
                    final StatusDialog dialogs = new StatusDialog(CoinActivity.this, StatusDialog.SUCCESS_TYPE);

                    dialogs.setTitleText("Berhasil");
                    dialogs.setContentText("Pencairan anda akan diproses dalam 1x24 Jam");
                    dialogs.setConfirmText("Oke");
                    // Setting this listener bypasses the dialog's own dismiss on confirm (see its
                    // onClick), so the dialog closes only through what the listener does.
                    dialogs.setConfirmClickListener(new StatusDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(StatusDialog sweetAlertDialog) {
                            Intent go = new Intent(CoinActivity.this.getApplicationContext(), DashboardActivity.class);
                            startActivity(go);
                            finish();
                        }
                    });
                    dialogs.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    final StatusDialog dialog = new StatusDialog(CoinActivity.this, StatusDialog.ERROR_TYPE);

                    dialog.setTitleText("Gagal");
                    // Valid JSON without "msg" throws here. The catch then shows the toast, whose
                    // text falls back to "No data" because parseMessage cannot find "msg" either.
                    dialog.setContentText(jsonObject.getString("msg"));
                    dialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), parseMessage(response), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Static entry point that takes the activity as an argument and forwards the call to it, for
     * callers that hold only a reference to the activity.
     */
    public static void submitWithdrawal(CoinActivity activity, String token, String type, String phoneNo,
                                        String bankName, String bankAccount, String bankAN, String nominal) {
        activity.postWithdrawal(token, type, phoneNo, bankName, bankAccount, bankAN, nominal);
    }

    // Async Task to make http call
    @SuppressLint("StaticFieldLeak")
    public final void postWithdrawal(String token, String type, String phoneNo, String bankName,
                                String bankAccount, String bankAN, String Nominal) {
        // Copied into final locals so the anonymous task can capture them.
        final String token_key = token;
        final String type_key = type;
        final String no_hp = phoneNo;
        final String bankName_key = bankName;
        final String bankAccount_key = bankAccount;
        final String accountName_key = bankAN;
        final String Nominal_key = Nominal;
        new AsyncTask<Void, Void, String>() {

            @Override
            public String doInBackground(Void... params) {

                // Each argument goes under its own form key in the POST body.
                HashMap<String, String> paramsObj = new HashMap<String, String>();
                paramsObj.put("token",token_key);
                paramsObj.put("type",type_key);
                paramsObj.put("phone_no",no_hp);
                paramsObj.put("bank_name",bankName_key);
                paramsObj.put("bank_account",bankAccount_key);
                paramsObj.put("bank_an",accountName_key);
                paramsObj.put("nominal",Nominal_key);
                String response = null;

                try {
                    HttpRequest req = new HttpRequest("https://api.example/api/v1/reward/wd");

                    req.setMethod(HttpRequest.HttpMethod.POST);
                    req.setParams(paramsObj);

                    // On any exception its text replaces the body. showWithdrawalResult then
                    // sees non-JSON text and takes the failure branch.
                    response = req.send();
                } catch (Exception e) {
                    response = e.toString();

                }
                return response;
            }

            // Runs on the main thread, so showWithdrawalResult can create dialogs and touch views.
            @Override
            public void onPostExecute(String result) {
                Log.d("newwwss", result);
                showWithdrawalResult(result, 1);
            }

        }.execute();
    }
    /**
     * The withdrawal button, bound in onCreate; its click handler opens the sheet.
     */
    public Button wd;
}

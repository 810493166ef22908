/*
 * Start-up screen that reports the app version and the device's messaging token to the server and
 * acts on the reply. onCreate initialises the ad SDKs and the local user store, then asks Firebase
 * for the instance ID token. Only when that succeeds does checkVersion post both values off the
 * main thread. handleVersionResponse either shows an update dialog that can't be cancelled or, for
 * any other param, clears the stored user, saves the returned token and moves on to
 * DashboardActivity.
 */
package com.pribelix.ralsavia;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.startapp.sdk.adsbase.StartAppAd;

import app.ralsavia.core.network.HttpRequest;
import app.storage.UserDatabase;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Created as non-cancelable in onCreate; dismissProgress only closes it if it is showing.
     */
    public ProgressDialog progressDialog;
    public UserDatabase db;

    /**
     * Sent to the server as version_app.
     */
    public String appVersion;


    /**
     * Posts the app version and the messaging token to the version endpoint off the main thread.
     * Then, on the main thread, it handles the reply and dismisses the progress dialog.
     */
    @SuppressLint("StaticFieldLeak")
    public final void checkVersion(final String versionApp, final String fcmToken) {

        new AsyncTask<Void, Void, Object>() {
            @Override
            public Object doInBackground(Void... avoid) {
                String httpResponse = "";
                HashMap<String, String> stringHashMap = new HashMap<String, String>();
                stringHashMap.put("version_app", versionApp);
                stringHashMap.put("fcm_token", fcmToken);
                try {
                    HttpRequest httpRequest = new HttpRequest("https://comics.example/api/v1/version");
                    httpRequest.setMethod(HttpRequest.HttpMethod.POST);
                    httpRequest.setParams(stringHashMap);
                    httpResponse = httpRequest.send();
                } catch (Exception e) {
                    // The exception's text replaces the body. As plain text it fails isSuccess,
                    // and the toast falls back to "No data".
                    httpResponse = e.toString();
                }


                return httpResponse;
            }

            @Override
            public void onPostExecute(Object response) {
                String responses = (String) response;
                handleVersionResponse(responses, 1);
                dismissProgress();
            }
        }.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String APPLOVIN_SDK_KEY = getString(R.string.app_id);
        MobileAds.initialize(this, APPLOVIN_SDK_KEY);
        String APPLOVIN_SDK_KEY_ONE = getString(R.string.app_id_one);
        MobileAds.initialize(this, APPLOVIN_SDK_KEY_ONE);

        // Turns off the ad SDK's splash screen.
        StartAppAd.disableSplash();

        db = new UserDatabase(getApplicationContext());

        // Kept as a string because the request parameters are a string map.
        appVersion = String.valueOf(7);

        // Init progress dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // The version check waits for the instance ID token. If that task fails, nothing is sent
        // and this screen stays open with no further action.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new Instance ID token
                InstanceIdResult result = task.getResult();
                String fcmToken = result.getToken();

                checkVersion(appVersion, fcmToken);
            }
        });


    }

    /**
     * Guarded by isShowing, so a call when the dialog is not on screen does nothing.
     */
    public final void dismissProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


    /**
     * Handles only request code 1. When param is update, it shows the update dialog. Any other
     * param replaces the stored user with the returned data token, opens DashboardActivity and
     * finishes this screen. A reply without param is only logged. A reply without data is caught
     * after tbl_user has already been cleared. A failed reply toasts its msg.
     */
    public void handleVersionResponse(String response, int requestCode) {
        if (requestCode == 1) {

            if (isSuccess(response)) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String param = jsonObject.getString("param");

                    if (param.equals("update")) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // The dialog is set up by writing the builder's P params directly: title,
                        // message, both buttons and mCancelable set to false, so only a button can
                        // close it.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.P.mTitle = "Aplication Update";
                        alertDialogBuilder.P.mMessage = "Ralsavia has new version!";
                        AlertController.AlertParams dialogParams = alertDialogBuilder.P;
                        dialogParams.mPositiveButtonText = "Update";
                        // Update opens the app's store page in a viewer activity.
                        dialogParams.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                final String appPackageName = getPackageName();
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pribelix.ralsavia")));
                                } catch (android.content.ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pribelix.ralsavia")));
                                }
                            }
                        };
                        dialogParams.mNegativeButtonText = "Close";
                        // Close finishes this activity instead of going on to the dashboard.
                        dialogParams.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        };
                        dialogParams.mCancelable = false;
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                    else {

                        // Deletes every row of tbl_user, so the user store is empty before
                        // saveToken writes the new token.
                        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
                        sqLiteDatabase.delete("tbl_user", null, null);
                        sqLiteDatabase.close();

                        Log.d(db.TAG, "Deleted all user info from sqlite");

                        db.saveToken(jsonObject.getString("data"));


                        // finish removes this screen, so going back from the dashboard does not
                        // return here.
                        Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                Toast.makeText(getApplicationContext(), getErrorMessage(response), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * True only for a JSON object whose result is true; anything that fails to parse counts as
     * failure.
     */
    public boolean isSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.optBoolean("result");

            if (isSuccess) return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Unlike the detail and list screens, the error text is read from msg; it falls back to No
     * data when the body isn't JSON or lacks msg.
     */
    public String getErrorMessage(String response) {
        String message = "No data";

        try {
            JSONObject jsonObject = new JSONObject(response);
            message = jsonObject.getString("msg");
            return message;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return message;
    }
}

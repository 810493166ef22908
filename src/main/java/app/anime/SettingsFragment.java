/*
 * Builds the settings screen, wires its buttons to a share chooser, an about dialog, in-app web
 * pages, an external invite link and the support conversation, then starts an AccountTask with the
 * token read from UserDatabase. When that task finishes it calls handleResponse, which either
 * fills the bank and pulsa progress bars and memberName or shows the server's message in a toast.
 * memberName is shared between that callback and the chat button, so it stays null until a
 * successful account response arrives. The activity field is set in onAttach and is used by the
 * dialog and intents.
 */
package app.anime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.storage.UserDatabase;

import com.pribelix.ralsavia.R;
import com.pribelix.ralsavia.WebviewActivity;

import io.smooch.core.User;
import io.smooch.ui.ConversationActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends Fragment {

    public ProgressBar bankProgress;
    public ProgressBar pulsaProgress;
    public FragmentActivity activity;
    public UserDatabase session;
    public String memberName;
    @Override
    public void onAttach(Activity activity){
        // The cast requires the host to be a FragmentActivity; any other host throws
        // ClassCastException here.
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    private void showAboutDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_about);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These layout params copy the window's current attributes and change only the size to
        // wrap content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView version = (TextView) dialog.findViewById(R.id.tv_version);
        version.setText("Version 1.1.0");
        ImageButton close = (ImageButton) dialog.findViewById(R.id.bt_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The wrap-content sizing is applied only after show(), once the dialog window exists on
        // screen.
        dialog.getWindow().setAttributes(lp);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        bankProgress = (ProgressBar) rootView.findViewById(R.id.status_bank);
        pulsaProgress = (ProgressBar) rootView.findViewById(R.id.status_pulsa);
        Button btnShare = (Button) rootView.findViewById(R.id.btn_share);
        TextView tvVersi = (TextView) rootView.findViewById(R.id.versi_app);
        tvVersi.setText("1.1.0");
        LinearLayout btnPrivacy = (LinearLayout) rootView.findViewById(R.id.btn_privacy);
        LinearLayout btnAbout = (LinearLayout) rootView.findViewById(R.id.btn_about);
        LinearLayout btnChat = (LinearLayout) rootView.findViewById(R.id.btn_chat);
        LinearLayout btnchatango = (LinearLayout) rootView.findViewById(R.id.btn_chatango);
        LinearLayout btnDiscord = (LinearLayout) rootView.findViewById(R.id.btn_discord);

        btnShare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Any exception from building or starting the chooser, for example when no app
                // handles the intent, is swallowed and nothing is shown.
                try{
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Ralsavia Mobile App");
                    String sAux = "Baca Manga & Nonton Anime Bahasa Indonesia berhadiah rupiah\n\n";
                    sAux = sAux + "https://store.example/app";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "Choose one"));
                } catch(Exception e) {
                }
            }
        });
        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAboutDialog();
            }
        });
        btnchatango.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent webview_intent = new Intent(activity, WebviewActivity.class);
                webview_intent.putExtra("title", "Tempat Ngobrol Ralsavia");
                String url = "https://chat.example/";
                webview_intent.putExtra("url", url);
                // Here fake_url is the same address as url.
                webview_intent.putExtra("fake_url", url);
                startActivity(webview_intent);
            }
        });
        btnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent webView = new Intent(activity, WebviewActivity.class);
                webView.putExtra("title", "Privacy Policy Ralsavia");
                webView.putExtra("url","http://backend.example/privacy-policy");
                // Unlike the chat page, this page passes a fake_url that differs from the url
                // being loaded.
                webView.putExtra("fake_url", "https://site.example");
                startActivity(webView);
            }
        });
        btnDiscord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent discordView = new Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/"));
                startActivity(discordView);
            }
        });
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat screen is opened first and the name is set afterwards; memberName is
                // still null if no successful account response has arrived yet.
                ConversationActivity.show(activity);
                User.getCurrentUser().setFirstName(memberName);
            }
        });

        // The token is read on every view creation, so each time the view is rebuilt a new
        // AccountTask request is sent. A missing "token_access" entry gives null.
        session = new UserDatabase(getActivity());
        HashMap<String, String> user = session.getUser();
        String token = user.get("token_access");
        new AccountTask(this, token).execute();
        return rootView;
    }

    public void handleResponse(String json, int caseIn) {
        // The fragment has left its screen; there is nothing to show the response on.
        if (getActivity() == null) return;
        Log.d("responsejson", json.toString());
        // Only case 1, the account response, is handled; any other value leaves the screen
        // unchanged.
        if (caseIn==1) {
            boolean result;
            try {
                // Text that is not JSON, or JSON without a boolean "result", counts as failure.
                // For example, the exception text that AccountTask returns on a network error
                // fails to parse, so result becomes false.
                JSONObject obj = new JSONObject(json);
                result = obj.optBoolean("result");
            } catch (JSONException e){
                e.printStackTrace();
                result = false;
            }
            if (result){
                try {
                    // The values are set in order, so a missing key stops the rest. If "pulsa" is
                    // absent, the bank bar is already updated but the pulsa bar and memberName
                    // keep their old values.
                    JSONObject msg_obj = new JSONObject(json);
                    bankProgress.setProgress(msg_obj.getInt("bank"));
                    pulsaProgress.setProgress(msg_obj.getInt("pulsa"));
                    memberName = msg_obj.getString("member");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // This default stays when the text is not JSON or has no "msg". For example, a
                // network-error string from AccountTask ends in a "No data" toast.
                String msg = "No data";
                try {
                    JSONObject msg_obj = new JSONObject(json);
                    msg = msg_obj.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

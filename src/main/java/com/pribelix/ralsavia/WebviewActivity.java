/*
 * Reads everything it shows from intent extras, once, in onCreate. The title and fake_url extras
 * only label the toolbar, while url alone decides what the WebView loads, so the subtitle need not
 * match the page that is loaded.
 */
package com.pribelix.ralsavia;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows a page in a WebView: the toolbar carries the title and, as subtitle, the address shown to
 * the user (fake_url), while the WebView loads url.
 */
public class WebviewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setSubtitle(getIntent().getStringExtra("fake_url"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((WebView) findViewById(R.id.webview)).loadUrl(getIntent().getStringExtra("url"));
    }
}

/*
 * An activity with an up-enabled toolbar and two buttons; each button places a fresh fragment into
 * frame_container. Every swap, the first one included, goes through replaceFragment.
 */
package com.pribelix.ralsavia;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.anime.BookmarkFragment;
import app.anime.SettingsFragment;

/**
 * The menu tab: Bookmark and Setting swap their fragment into frame_container, as the dashboard
 * swaps its tabs. It opens on Bookmark.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        findViewById(R.id.btn_bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new BookmarkFragment());
            }
        });
        findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new SettingsFragment());
            }
        });
        // This initial swap also goes through replaceFragment, so it is recorded on the back stack
        // like any later one.
        replaceFragment(new BookmarkFragment());
    }

    /**
     * Each call creates a new transaction and adds a back-stack entry. Tapping Bookmark three
     * times leaves three entries, and Back steps through them one at a time.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The tag is null, so fragments placed here cannot be found by tag later.
        fragmentTransaction.replace(R.id.frame_container, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}

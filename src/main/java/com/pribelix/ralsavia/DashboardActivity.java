/*
 * Main screen with a bottom navigation bar. Three of its items swap a new fragment into the frame
 * container, and a fourth opens MenuActivity without changing the fragment on screen. The home
 * fragment is loaded on create, and the ads SDK is initialised with an empty callback. The back
 * key is consumed with a toast, so the user leaves this screen only through navigation. The
 * lifecycle hooks forward pause, resume and destroy to adView and skip them while it is null.
 */
package com.pribelix.ralsavia;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.anime.HomeFragment;
import app.anime.AnimeListFragment;
import app.anime.MangaListFragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class DashboardActivity extends AppCompatActivity {
    /**
     * Ad view that every lifecycle hook below checks for null before using it.
     */
    public AdView adView;
    // Define Listener
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Fragment fragment;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    fragment = new HomeFragment();
                    replaceFragment(fragment);
                    return true;
                case R.id.navigation_movie:
                    fragment = new AnimeListFragment();
                    replaceFragment(fragment);
                    return true;
                case R.id.navigation_manga:
                    fragment = new MangaListFragment();
                    replaceFragment(fragment);
                    return true;
                case R.id.navigation_notifications:
                    Intent go = new Intent(DashboardActivity.this, MenuActivity.class);
                    startActivity(go);
                    break;

            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorLayout1);

        BottomNavigationView navView = findViewById(R.id.navigation);
        // Add listener
        navView.setOnNavigationItemSelectedListener(navigationListener);
        replaceFragment(new HomeFragment());

        // Nothing waits on this initialisation; its completion callback does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

    }

    // Define fragment
    public final void replaceFragment(Fragment fragment) {
        // Each replace is added to the back stack, and because onBackPressed never calls the
        // superclass, the back key does not pop these entries, so they pile up with each tap.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // disable back button
        Toast.makeText(getApplicationContext(),"Use navigation button", Toast.LENGTH_SHORT).show();
    }
// ad helper
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused before the superclass call here and resumed after it in onResume, so
        // the two hooks mirror each other.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}

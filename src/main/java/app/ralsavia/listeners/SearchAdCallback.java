package app.ralsavia.listeners;

import com.pribelix.ralsavia.SearchActivity;

import d.d.b.c.a.c_2;

public class SearchAdCallback extends c_2 {

    public final SearchActivity activity;

    public SearchAdCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void M() {
        // The call on interstitialAd.a runs only when interstitialAd.a() returns true.
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.a.c();
        }
    }
}

// Stand-in for AndroidX's Fragment. One class serves both namings: the plain lifecycle methods
// call the short-named ones by default, so a subclass overriding either set runs its whole
// lifecycle when the FragmentManager drives the plain set.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity mHost;
    View mView;
    int mContainerId;
    boolean mResumed;

    public void onAttach(Activity activity) { a(activity); }

    public void a(Activity activity) { }

    public void onCreate(Bundle savedInstanceState) { b(savedInstanceState); }

    public void b(Bundle savedInstanceState) { }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }

    public void onResume() { E(); }

    public void E() { }

    public void onPause() { D(); }

    public void D() { }

    public void onDestroy() { z(); }

    public void z() { }

    public final FragmentActivity getActivity() { return mHost; }

    public final FragmentActivity k() { return mHost; }

    public Context getContext() { return mHost; }

    public Context g() { return getContext(); }

    public void startActivity(Intent intent) { mHost.startActivity(intent); }

    public void a(Intent intent) { startActivity(intent); }
}

// Stand-in for AndroidX's Fragment: the lifecycle methods that the FragmentManager drives.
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

    public void onAttach(Activity activity) { }

    public void onCreate(Bundle savedInstanceState) { }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }

    public final FragmentActivity getActivity() { return mHost; }

    public Context getContext() { return mHost; }

    /**
     * Without a host this throws NullPointerException, where AndroidX throws
     * IllegalStateException.
     */
    public void startActivity(Intent intent) { mHost.startActivity(intent); }
}

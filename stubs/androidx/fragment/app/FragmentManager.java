// Stand-in for AndroidX's fragment manager: keeps the host's added fragments, runs committed
// operations at once, passes the host's resume, pause and destroy on to its fragments, and
// detaches a removed fragment from its host.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final List<Fragment> added = new ArrayList<>();
    boolean resumed;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Runs a committed replace: the container's fragments go, and f takes their place. */
    void replace(int containerId, Fragment f, String tag) {
        ViewGroup container = host.findViewById(containerId);
        for (Fragment old : new ArrayList<>(added)) {
            if (old.mContainerId == containerId) remove(old);
        }
        f.mHost = host;
        f.mContainerId = containerId;
        added.add(f);
        f.onAttach(host);
        // The tag is not kept, and neither onViewCreated nor onStart is called, unlike AndroidX.
        f.onCreate(null);
        f.mView = f.onCreateView(host.getLayoutInflater(), container, null);
        if (f.mView != null && container != null) container.addView(f.mView);
        if (resumed) resume(f);
    }

    void remove(Fragment f) {
        pause(f);
        if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) f.mView.getParent()).removeView(f.mView);
        }
        // Goes straight to onDestroy, without the onStop, onDestroyView and onDetach calls
        // AndroidX makes.
        f.onDestroy();
        // Detached, as on a device: getActivity() gives null from here on.
        f.mHost = null;
        added.remove(f);
    }

    void resume(Fragment f) {
        if (!f.mResumed) {
            f.mResumed = true;
            f.onResume();
        }
    }

    void pause(Fragment f) {
        if (f.mResumed) {
            f.mResumed = false;
            f.onPause();
        }
    }

    void dispatchResume() {
        resumed = true;
        for (Fragment f : new ArrayList<>(added)) resume(f);
    }

    void dispatchPause() {
        resumed = false;
        for (Fragment f : new ArrayList<>(added)) pause(f);
    }

    void dispatchDestroy() {
        for (Fragment f : new ArrayList<>(added)) remove(f);
    }
}

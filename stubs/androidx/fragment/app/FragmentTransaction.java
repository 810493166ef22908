// Stand-in for the fragment library's transaction: records operations and runs them on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Replaces what the container holds with the fragment. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> manager.replace(containerViewId, fragment, tag));
        return this;
    }

    /** Asks for a back-stack entry; back navigation of fragments is not kept, so this changes nothing. */
    public FragmentTransaction addToBackStack(String name) {
        return this;
    }

    /** Commits: runs the operations now. */
    public void commit() {
        // Runs at once; AndroidX's commit() schedules the operations to run later on the main
        // thread.
        for (Runnable op : ops) op.run();
        ops.clear();
    }
}

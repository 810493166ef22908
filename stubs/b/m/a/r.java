// Stand-in for the fragment library's transaction: records operations and runs them on commit.
package b.m.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class r {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    public r(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds an operation on a container; op 2 is replace. */
    public r a(int containerId, Fragment fragment, String tag, int op) {
        ops.add(() -> manager.run(containerId, fragment, tag, op));
        return this;
    }

    /** Asks for a back-stack entry; back navigation of fragments is not kept, so this changes nothing. */
    public r a(String name) {
        return this;
    }

    /** Commits: runs the operations now. */
    public void a() {
        for (Runnable op : ops) op.run();
        ops.clear();
    }
}

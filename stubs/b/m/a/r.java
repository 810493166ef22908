// Stand-in for the fragment library's transaction: records operations and runs them on commit.
package b.m.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class r {
    private final FragmentManager manager;
    private final List<Object[]> ops = new ArrayList<>();

    public r(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds an operation on a container; op 2 is replace. */
    public r a(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{containerId, fragment, tag, op});
        return this;
    }

    /** Asks for a back-stack entry; back navigation of fragments is not kept, so this changes nothing. */
    public r a(String name) {
        return this;
    }

    /** Commits: runs the operations now. */
    public void a() {
        for (Object[] op : ops) manager.run((Integer) op[0], (Fragment) op[1], (String) op[2], (Integer) op[3]);
        ops.clear();
    }
}

// Stand-in for the fragment library's activity under its short name: the same FragmentActivity.
package b.m.a;

import androidx.fragment.app.FragmentActivity;

public class e_2 extends FragmentActivity {
}

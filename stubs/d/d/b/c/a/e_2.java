// Stand-in for the ads library's ad request (obfuscated name; AdRequest is the same class).
package d.d.b.c.a;

import android.os.Bundle;

public class e_2 {
    /** The request's parameters, handed to the loaders of interstitial and rewarded ads. */
    public final Bundle a = new Bundle();

    /** Builder: a() builds the request. */
    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}

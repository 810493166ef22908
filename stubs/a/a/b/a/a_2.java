// Stand-in for the ads library's public initializer (obfuscated name).
package a.a.b.a;

import android.content.Context;

import d.d.b.c.a.w.c_2;
import d.d.b.c.h.a.co2;

public class a_2 {
    public static void a(Context context, c_2 listener) {
        co2.c().a(context, null, listener);
    }
}

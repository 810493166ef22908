// Stand-in for the ads library's rewarded-ad load callback (obfuscated name).
package d.d.b.c.a.b0;

public abstract class d_2 {
    /** The ad has loaded. */
    public void b() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }
}

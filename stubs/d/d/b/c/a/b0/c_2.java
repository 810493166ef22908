// Stand-in for the ads library's rewarded-ad show callback (obfuscated name).
package d.d.b.c.a.b0;

public abstract class c_2 {
    /** The ad has opened (first call of a show). */
    public void c() {
    }

    /** The user earned the reward. */
    public void a(a_2 reward) {
    }

    /** The ad has closed (last call of a show). */
    public void a() {
    }

    /** The ad failed to show. */
    public void a(int errorCode) {
    }
}

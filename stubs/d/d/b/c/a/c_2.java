// Stand-in for the ads library's ad listener (obfuscated name).
package d.d.b.c.a;

public abstract class c_2 {
    /** The ad has loaded. */
    public void M() {
    }
}

// Stand-in for Firebase's instance-id result implementation (obfuscated name).
package d.d.d.m;

public class s implements r {
    /** The push token. */
    public final String b;

    public s(String token) {
        this.b = token;
    }
}

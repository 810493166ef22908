// Stand-in for Firebase's instance-id result (obfuscated name); s is the one made.
package d.d.d.m;

public interface r {
}

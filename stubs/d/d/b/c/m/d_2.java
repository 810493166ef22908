// Stand-in for the Firebase task library's on-complete listener (obfuscated name).
package d.d.b.c.m;

public interface d_2<T> {
    void a(i_2<T> task);
}

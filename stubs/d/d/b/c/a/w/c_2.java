// Stand-in for the ads library's initialization-complete listener (obfuscated name).
package d.d.b.c.a.w;

public interface c_2 {
    void a(b_2 status);
}

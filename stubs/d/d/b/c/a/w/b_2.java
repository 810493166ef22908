// Stand-in for the ads library's initialization status (obfuscated name), handed to c_2.a(b_2).
package d.d.b.c.a.w;

public class b_2 {
}

// Stand-in for the ads library's reward item (obfuscated name), handed to c_2.a(a_2).
package d.d.b.c.a.b0;

public class a_2 {
}

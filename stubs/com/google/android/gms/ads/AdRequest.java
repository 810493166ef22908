// Stand-in for the ads library's AdRequest (plain name of d.d.b.c.a.e_2).
package com.google.android.gms.ads;

import d.d.b.c.a.e_2;

public class AdRequest extends e_2 {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

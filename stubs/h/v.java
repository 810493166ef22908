// Stands in for okhttp's obfuscated MediaType name: hands on to okhttp3.MediaType.
package h;

import okhttp3.MediaType;

public final class v {
    public final MediaType a;

    public v(MediaType mediaType) {
        this.a = mediaType;
    }

    public static v b(String str) {
        return new v(MediaType.get(str));
    }
}

// Stands in for okhttp's obfuscated Request name: hands on to okhttp3.Request and its Builder.
package h;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class a0 {
    public final Request a;

    public a0(Request request) {
        this.a = request;
    }

    public static final class a_2 {
        public final Request.Builder b = new Request.Builder();
        /** The header setter: c(name, value) replaces any header of that name. */
        public final c_2 c = new c_2(b);

        public a_2(String url) {
            b.url(url);
        }

        public a_2 a(String method, RequestBody body) {
            b.method(method, body);
            return this;
        }

        public a0 a() {
            return new a0(b.build());
        }
    }

    public static final class c_2 {
        public final Request.Builder b;

        public c_2(Request.Builder builder) {
            this.b = builder;
        }

        public c_2 c(String name, String value) {
            b.header(name, value);
            return this;
        }
    }
}

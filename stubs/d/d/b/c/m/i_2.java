// Stand-in for the Firebase task library's task (obfuscated name): already complete when made.
package d.d.b.c.m;

import android.os.Handler;
import android.os.Looper;

public class i_2<T> {
    private final T result;

    /** A completed task: successful when result is not null. */
    public i_2(T result) {
        this.result = result;
    }

    /** Whether the task succeeded. */
    public boolean d() {
        return result != null;
    }

    /** The result. */
    public T b() {
        return result;
    }

    /** Adds an on-complete listener; it runs on the main looper. */
    public i_2<T> a(d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}

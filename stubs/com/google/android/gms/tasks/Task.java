// Stand-in for the Firebase task library's task: already complete when made.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;

    /** A completed task: successful when result is not null. */
    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        // Success here means a non-null result; a task from the library may succeed with null.
        return result != null;
    }

    public T getResult() {
        return result;
    }

    /** The listener runs on the main looper. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}

/*
 * A generic one-method callback; each call delivers a single value of type T.
 */
package app.api;

/**
 * Receives the result of one API call.
 */
public interface Callback<T> {
    void onResult(T result);
}

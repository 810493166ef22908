// Stand-in for Picasso's load callback.
package com.squareup.picasso;

/**
 * Has no onError, so a failed load is seen only through the error image.
 */
public interface Callback {
    void onSuccess();
}

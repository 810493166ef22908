/*
 * A static pass-through to the platform loader; an unknown resource id throws, exactly as the
 * platform call does.
 */
package app.util;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Loads an animation resource, as the platform's AnimationUtils does.
 */
public class AnimationUtils {

    public static Animation loadAnimation(Context context, int id) {
        return android.view.animation.AnimationUtils.loadAnimation(context, id);
    }
}

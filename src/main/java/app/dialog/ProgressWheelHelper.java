/*
 * Holds a context from construction and the ProgressWheel passed to onCreate later. progressWheel
 * stays null until onCreate runs, so callers must not use it before then.
 */
package app.dialog;

import android.content.Context;

import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Keeps the progress wheel of a StatusDialog once its layout is created.
 */
public class ProgressWheelHelper {
    public Context context;
    public ProgressWheel progressWheel;

    public ProgressWheelHelper(Context context) {
        this.context = context;
    }

    public void onCreate(ProgressWheel progressWheel) {
        this.progressWheel = progressWheel;
    }
}

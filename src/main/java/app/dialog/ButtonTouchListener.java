/*
 * A stateless touch listener shared through INSTANCE; it changes nothing but the touched view's
 * alpha.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a dialog button while it is pressed; returns false so the click still goes through.
 */
public class ButtonTouchListener implements View.OnTouchListener {
    public static final ButtonTouchListener INSTANCE = new ButtonTouchListener();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.6f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
        }
        return false;
    }
}

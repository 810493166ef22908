// Stand-in for SweetAlert's success tick view: draws a tick that startTickAnim() animates in.
package cn.pedant.SweetAlert;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SuccessTickView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 1f;

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#A5DC86"));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Starts the tick animation: the short stroke, then the long one. */
    public void startTickAnim() {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(750);
        anim.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        anim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setStrokeWidth(w / 10f);
        float x0 = w * 0.25f, y0 = h * 0.5f, x1 = w * 0.42f, y1 = h * 0.68f, x2 = w * 0.75f, y2 = h * 0.32f;
        float first = Math.min(progress * 3f, 1f), second = Math.max(progress * 3f - 1f, 0f) / 2f;
        canvas.drawLine(x0, y0, x0 + (x1 - x0) * first, y0 + (y1 - y0) * first, paint);
        if (second > 0) canvas.drawLine(x1, y1, x1 + (x2 - x1) * second, y1 + (y2 - y1) * second, paint);
    }
}

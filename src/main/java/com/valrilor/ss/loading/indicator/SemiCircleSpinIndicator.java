/*
 * Draws a 120-degree open arc and spins it by animating the target's rotation property, rather
 * than by redrawing.
 */
package com.valrilor.ss.loading.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nineoldandroids.animation.ObjectAnimator;

public class SemiCircleSpinIndicator extends BaseIndicatorController {
    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // The arc starts at -60 degrees and sweeps 120 degrees, centred on the right-hand side of
        // the bounds, with no wedge fill.
        canvas.drawArc(rectF, -60, 120, false, paint);
    }

    @Override
    public void createAnimation() {
        // The rotation goes 0, 180, 360 per 600 ms cycle, so each repeat starts where the last one
        // ended.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f, 360f);
        rotateAnim.setDuration(600);
        rotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnim.start();
    }
}

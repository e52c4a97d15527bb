/*
 * Draws three balls in a row and moves each one up and back down on a repeating animation. The
 * three animations are started 70 ms apart, so the bounce passes from the left ball to the right.
 * Each animation update writes into translateYFloats and requests a redraw, and draw reads those
 * offsets.
 */
package com.valrilor.ss.loading.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * BallPulseSyncIndicator.
 */
public class BallPulseSyncIndicator extends BaseIndicatorController {

    private static final int DURATION = 600;
    //小球间距
    private static final float CIRCLE_SPACING = 4;
    //动画开始延时时间
    private static final int START_DELAY[] = new int[]{70, 140, 210};

    //小球偏移量
    float[] translateYFloats = new float[3];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Three diameters plus two gaps fill the width, e.g. width 68 gives radius (68-8)/6 = 10.
        float radius = (getWidth() - CIRCLE_SPACING * 2) / 6;
        // This is the centre of the left ball: with width 68 it is 34 - (20+4) = 10, so the
        // centres are 10, 34 and 58.
        float x = getWidth() / 2 - (radius * 2 + CIRCLE_SPACING);
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + (radius * 2) * i + CIRCLE_SPACING * i;
            canvas.translate(translateX, translateYFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public void createAnimation() {
        float radius = (getWidth() - CIRCLE_SPACING * 2) / 6;
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // Each ball's y goes from mid-height up by one diameter and back, e.g. height 68 and
            // radius 10 give 34, 14, 34.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(getHeight() / 2, getHeight() / 2 - radius * 2, getHeight() / 2);
            scaleAnim.setDuration(DURATION);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(START_DELAY[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    translateYFloats[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            scaleAnim.start();
        }
    }
}

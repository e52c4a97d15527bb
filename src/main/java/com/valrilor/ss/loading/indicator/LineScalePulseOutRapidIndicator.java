/*
 * Animates the five inherited line scale factors, each dipping to 0.4 and back over 1000 ms. Start
 * delays of 400, 200, 0, 200, 400 begin the motion at the centre line and carry it to both edges.
 * Each update stores the value in scaleYFloats and requests a redraw.
 */
package com.valrilor.ss.loading.indicator;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * LineScalePulseOutRapidIndicator.
 */
public class LineScalePulseOutRapidIndicator extends LineScaleIndicator {
    private static final int DURATION = 1000;

    @Override
    public void createAnimation() {
        long[] delays = new long[]{400, 200, 0, 200, 400};
        for (int i = 0; i < 5; i++) {
            final int index = i;

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(DURATION);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);

            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYFloats[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            scaleAnim.start();
        }
    }
}

/*
 * Animates the five inherited line scale factors, each dipping to 0.3 and back over 900 ms. Start
 * delays of 500, 250, 0, 250, 500 make the middle line move first and the motion spread outward
 * symmetrically. Every update writes scaleYFloats and requests a redraw.
 */
package com.valrilor.ss.loading.indicator;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * LineScalePulseOutIndicator.
 */
public class LineScalePulseOutIndicator extends LineScaleIndicator {
    private static final int DURATION = 900;

    @Override
    public void createAnimation() {
        long[] delays = new long[]{500, 250, 0, 250, 500};
        for (int i = 0; i < 5; i++) {
            final int index = i;

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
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

/*
 * Runs five bars that shrink to 40% of their height and grow back, each starting 120 ms after the
 * one before, so a wave crosses them. Every animator writes only its own slot of the shared scale
 * array and then requests a redraw.
 */
package com.valrilor.ss.loading.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Five vertical rounded bars, each scaled in height by its entry of {@link #scaleYFloats}.
 */
public class LineScaleIndicator extends BaseIndicatorController {

    float[] scaleYFloats = {1, 1, 1, 1, 1};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // 11 equal columns: gap, bar, gap, ..., bar, gap.
        float unit = getWidth() / 11f;
        float halfHeight = getHeight() * 0.4f;
        // The bar is centred on the origin so the per-bar scale shrinks it about the view's
        // vertical middle; its full height is 80% of the view.
        RectF bar = new RectF(-unit / 2, -halfHeight, unit / 2, halfHeight);
        for (int i = 0; i < 5; i++) {
            canvas.save();
            // Column centres fall at 1.5, 3.5, ..., 9.5 units; on a 110 px wide view, bar 0 sits
            // at x = 15 and bar 4 at x = 95.
            canvas.translate((1.5f + 2 * i) * unit, getHeight() / 2f);
            canvas.scale(1, scaleYFloats[i]);
            canvas.drawRoundRect(bar, unit / 2, unit / 2, paint);
            canvas.restore();
        }
    }

    @Override
    public void createAnimation() {
        for (int i = 0; i < 5; i++) {
            final int index = i;
            ValueAnimator anim = ValueAnimator.ofFloat(1, 0.4f, 1);
            anim.setDuration(1000);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.setStartDelay(i * 120);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYFloats[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            anim.start();
        }
    }
}

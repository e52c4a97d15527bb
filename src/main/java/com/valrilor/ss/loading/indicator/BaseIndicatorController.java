/*
 * Keeps the view an indicator draws into and waits to build the indicator's animation until that
 * view has a nonzero size. While no view is set, size reads return zero and redraw requests do
 * nothing. Subclasses supply the drawing and the animation.
 */
package com.valrilor.ss.loading.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws and animates one loading indicator inside a target view.
 */
public abstract class BaseIndicatorController {

    private View mTarget;
    /**
     * Set once the animation is built, so later size changes never start a second set of
     * animators.
     */
    private boolean mAnimationCreated;

    public void setTarget(View target) {
        mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget == null ? 0 : mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget == null ? 0 : mTarget.getHeight();
    }

    public void postInvalidate() {
        if (mTarget != null) {
            mTarget.postInvalidate();
        }
    }

    /** Calls {@link #createAnimation()} once, as soon as the target has a size. */
    public void initAnimation() {
        if (!mAnimationCreated && getWidth() > 0 && getHeight() > 0) {
            mAnimationCreated = true;
            createAnimation();
        }
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract void createAnimation();
}

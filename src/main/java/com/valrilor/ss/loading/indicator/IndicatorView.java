/*
 * Hosts one indicator controller, owns the shared paint and measures itself to a default square.
 * On each draw it rotates the canvas about its centre before the controller paints. The
 * controller's animation starts either when the controller is attached, if the view is already
 * laid out, or at the first size change. From then on, the animator callbacks invalidate this view
 * to redraw it.
 */
package com.valrilor.ss.loading.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that draws and animates one {@link BaseIndicatorController}; 45dp square by default.
 */
public class IndicatorView extends View {

    private static final int DEFAULT_SIZE_DP = 45;
    private static final int DEFAULT_COLOR = 0xFF4A90E2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseIndicatorController mIndicator;
    /**
     * Degrees applied to the canvas in onDraw; the view's own rotation property stays at its
     * default.
     */
    private float mContentRotation;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(DEFAULT_COLOR);
        setIndicator(new BallPulseSyncIndicator());
    }

    /** Shows the given indicator; its animation starts once this view has a size. */
    public void setIndicator(BaseIndicatorController indicator) {
        mIndicator = indicator;
        indicator.setTarget(this);
        indicator.initAnimation();
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * Rotates the drawing rather than the view, so a rotating indicator redraws on a later frame
     * instead of inside each animation step.
     */
    @Override
    public void setRotation(float rotation) {
        mContentRotation = rotation;
        postInvalidate();
    }

    @Override
    public float getRotation() {
        return mContentRotation;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts the default size to pixels, rounded to nearest: at density 2.0, 45dp gives
        // 90.5, which truncates to 90. resolveSize then caps this by an AT_MOST spec or replaces
        // it with an EXACTLY one.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Retries the deferred animation start now that a size exists; the controller ignores the
        // call once its animation is built.
        mIndicator.initAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.rotate(mContentRotation, getWidth() / 2f, getHeight() / 2f);
        mIndicator.draw(canvas, mPaint);
        canvas.restore();
    }
}

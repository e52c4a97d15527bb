/*
 * Lets the user drag a square frame over a bitmap shown fit-centred, and cuts out the bitmap area
 * beneath it. The frame is kept in view coordinates. frame() builds it lazily from imageRect(),
 * which is where the drawable lands on screen, and setImageBitmap and onSizeChanged drop it so
 * that it is rebuilt against the new layout. onDraw shades everything outside the frame,
 * onTouchEvent moves the frame while keeping it inside the image, and getCroppedBitmap maps it
 * back to bitmap pixels.
 */
package com.valrilor.ss.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap with a draggable square crop frame; {@link #getCroppedBitmap()} returns the part
 * of the bitmap under the frame.
 */
public class CropImageView extends ImageView {

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private Bitmap mBitmap;
    /** The frame in view coordinates, or null until the view has a size and an image. */
    private RectF mFrame;
    /**
     * Touch position of the previous event, so that each move applies only its own change.
     */
    private float mLastX;
    private float mLastY;
    /**
     * True only while a gesture that began inside the frame is running.
     */
    private boolean mDragging;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(0xFFFFFFFF);
        // The stroke is 2 dp in pixels; at density 3 it is 6 px.
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mShadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        // Cleared so that the next frame() call centres a new frame on the new image.
        mFrame = null;
        super.setImageBitmap(bm);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves the fit-centred image, so the old frame coordinates no longer match;
        // frame() rebuilds the frame on its next call.
        mFrame = null;
    }

    /** Returns the bitmap part under the frame, the centred square if never laid out, or null. */
    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        int bw = mBitmap.getWidth();
        int bh = mBitmap.getHeight();
        RectF image = imageRect();
        RectF frame = frame();
        // Before layout the frame cannot be mapped, so the largest centred square is cut instead.
        // For example, a 400x300 bitmap gives a 300 square at x 50, y 0.
        if (image == null || frame == null) {
            int side = Math.min(bw, bh);
            return Bitmap.createBitmap(mBitmap, (bw - side) / 2, (bh - side) / 2, side, side);
        }
        // Bitmap pixels per view unit across. A 1000-wide bitmap shown 500 wide gives 2; the top
        // edge uses the vertical ratio bh / image.height() on its own.
        float scale = bw / image.width();
        // The side is at least 1 and at most the bitmap's shorter edge, so createBitmap stays in
        // bounds. A 200-unit frame at scale 2 gives 400.
        int side = Math.max(1, Math.min(Math.round(frame.width() * scale), Math.min(bw, bh)));
        // Offsets are clamped to 0 .. edge minus side, so rounding can never push the square past
        // the bitmap.
        int x = clamp(Math.round((frame.left - image.left) * scale), 0, bw - side);
        int y = clamp(Math.round((frame.top - image.top) * bh / image.height()), 0, bh - side);
        return Bitmap.createBitmap(mBitmap, x, y, side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF f = frame();
        if (f == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Four bands (above, below, left and right of the frame) shade the view and leave the
        // frame area unshaded.
        canvas.drawRect(0, 0, w, f.top, mShadePaint);
        canvas.drawRect(0, f.bottom, w, h, mShadePaint);
        canvas.drawRect(0, f.top, f.left, f.bottom, mShadePaint);
        canvas.drawRect(f.right, f.top, w, f.bottom, mShadePaint);
        canvas.drawRect(f, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF f = frame();
        if (f == null) {
            // While there is no frame yet, touches get ImageView's default handling.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the frame starts a drag. Returning false for any other press
                // means the rest of that gesture is not delivered here.
                mDragging = f.contains(event.getX(), event.getY());
                mLastX = event.getX();
                mLastY = event.getY();
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Moves by the change since the last event, then stores this position as the
                    // next reference.
                    moveFrame(f, event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    invalidate();
                }
                return mDragging;
            default:
                // Up, cancel and any other action end the drag.
                mDragging = false;
                return true;
        }
    }

    private void moveFrame(RectF f, float dx, float dy) {
        RectF image = imageRect();
        // Keeps the frame over the image. For an image spanning 0..500 and a frame 200 wide, a
        // left edge dragged to 350 is held at 300.
        float x = Math.max(image.left, Math.min(f.left + dx, image.right - f.width()));
        float y = Math.max(image.top, Math.min(f.top + dy, image.bottom - f.height()));
        f.offsetTo(x, y);
    }

    /** The frame, created centred on first use once the view and image have a size. */
    private RectF frame() {
        if (mFrame == null) {
            RectF image = imageRect();
            if (image == null) {
                return null;
            }
            // The side is 80% of the view's shorter edge but no larger than the image's shorter
            // edge. A 1000x800 view over an image shown 1000x600 gives min(640, 600) = 600.
            float side = 0.8f * Math.min(getWidth(), getHeight());
            side = Math.min(side, Math.min(image.width(), image.height()));
            // Centred on the image, not on the view.
            float left = image.centerX() - side / 2;
            float top = image.centerY() - side / 2;
            mFrame = new RectF(left, top, left + side, top + side);
        }
        return mFrame;
    }

    /** Where the drawable is shown, in view coordinates; null before layout or without an image. */
    private RectF imageRect() {
        Drawable d = getDrawable();
        // Without a bitmap, a drawable, a laid-out size or an intrinsic drawable size, there is
        // nothing to map.
        if (mBitmap == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The image matrix scales and centres the drawable's own bounds within the content area.
        // Padding is added afterwards because that matrix works inside the padding.
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        // A rectangle that collapsed to zero width or height counts as no image.
        return rect.width() > 0 && rect.height() > 0 ? rect : null;
    }

    /**
     * Returns min whenever max is below it.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}

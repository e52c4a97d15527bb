// Stand-in for the Baidu map view: a plain view with no map tiles or map engine. Its whole API is
// showPoint(lat, lng, title) plus the getters below; it draws a grid, a marker at its centre and
// the title with the coordinates, so a screen (MapActivity) can show where a hotel is.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/** A map placeholder that shows one marked point with a label. */
public class MapView extends View {

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPinPath = new Path();

    private boolean mHasPoint;
    private double mLatitude;
    private double mLongitude;
    private String mTitle;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.rgb(236, 240, 228));
        mGridPaint.setColor(Color.rgb(206, 212, 196));
        mGridPaint.setStrokeWidth(2f);
        mMarkerPaint.setColor(Color.rgb(220, 60, 50));
        mMarkerPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.rgb(40, 40, 40));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14f * getResources().getDisplayMetrics().density);
    }

    /** Marks the point (latitude, longitude) with the given title and redraws. */
    public void showPoint(double lat, double lng, String title) {
        mLatitude = lat;
        mLongitude = lng;
        mTitle = title;
        mHasPoint = true;
        setContentDescription(getLabel());
        invalidate();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getTitle() {
        return mTitle;
    }

    /** The text drawn under the marker: title and coordinates, or a note that nothing is marked. */
    public String getLabel() {
        if (!mHasPoint) {
            return "未设置位置";
        }
        String coords = String.format(Locale.US, "%.6f, %.6f", mLatitude, mLongitude);
        return mTitle == null || mTitle.length() == 0 ? coords : mTitle + " (" + coords + ")";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float step = 48f * getResources().getDisplayMetrics().density;
        for (float x = 0; x < w; x += step) {
            canvas.drawLine(x, 0, x, h, mGridPaint);
        }
        for (float y = 0; y < h; y += step) {
            canvas.drawLine(0, y, w, y, mGridPaint);
        }
        float cx = w / 2f;
        float cy = h / 2f;
        // The marker always sits at the view's centre whatever the coordinates, and the grid never
        // moves; Baidu's MapView projects points onto real map tiles.
        if (mHasPoint) {
            float r = 10f * getResources().getDisplayMetrics().density;
            mPinPath.reset();
            mPinPath.moveTo(cx, cy);
            mPinPath.lineTo(cx - r * 0.8f, cy - r * 1.6f);
            mPinPath.lineTo(cx + r * 0.8f, cy - r * 1.6f);
            mPinPath.close();
            canvas.drawPath(mPinPath, mMarkerPaint);
            canvas.drawCircle(cx, cy - r * 2f, r, mMarkerPaint);
            canvas.drawText(getLabel(), cx, cy + mTextPaint.getTextSize() * 1.5f, mTextPaint);
        } else {
            canvas.drawText(getLabel(), cx, cy, mTextPaint);
        }
    }
}

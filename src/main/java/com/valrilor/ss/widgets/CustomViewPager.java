/*
 * Makes a ViewPager size itself to its tallest page whenever the parent does not fix its height;
 * with an exact height it measures as usual.
 */
package com.valrilor.ss.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that, when its height is not fixed (e.g. wrap_content in a ScrollView), takes the
 * height of its tallest page.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each attached page is measured with no height limit and the tallest result is kept.
        // resolveSize then fits that height to the parent's limit; for example, pages of 300 and
        // 450 under AT_MOST 400 give 400.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only the pages currently added as child views take part in this measurement.
                child.measure(widthMeasureSpec, unspecified);
                height = Math.max(height, child.getMeasuredHeight());
            }
            height = resolveSize(height, heightMeasureSpec);
            // The final height is passed on as EXACTLY, so the base ViewPager lays out every page
            // at that height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

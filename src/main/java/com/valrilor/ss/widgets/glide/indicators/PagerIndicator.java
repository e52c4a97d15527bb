/*
 * Exposes the library's pager indicator under an app class name. Both constructors pass straight
 * through, so its behaviour is unchanged.
 */
package com.valrilor.ss.widgets.glide.indicators;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The slider's page dots: the daimajia PagerIndicator under the app's own name.
 */
public class PagerIndicator extends com.daimajia.slider.library.Indicators.PagerIndicator {

    public PagerIndicator(Context context) {
        super(context);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

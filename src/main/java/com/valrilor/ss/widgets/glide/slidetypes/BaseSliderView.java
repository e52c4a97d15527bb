/*
 * Abstract base under the app's name over the library slider view, so that app slide types can
 * extend it; it only forwards the context.
 */
package com.valrilor.ss.widgets.glide.slidetypes;

import android.content.Context;

/**
 * The daimajia BaseSliderView under the app's own name; its nested ScaleType is reached through it.
 */
public abstract class BaseSliderView extends com.daimajia.slider.library.SliderTypes.BaseSliderView {

    protected BaseSliderView(Context context) {
        super(context);
    }
}

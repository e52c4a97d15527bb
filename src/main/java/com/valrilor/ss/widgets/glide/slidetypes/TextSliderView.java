/*
 * Subclass under the app's name of the library's text slide; its constructor only forwards the
 * context.
 */
package com.valrilor.ss.widgets.glide.slidetypes;

import android.content.Context;

/**
 * A slide showing an image with a description line: the daimajia TextSliderView.
 */
public class TextSliderView extends com.daimajia.slider.library.SliderTypes.TextSliderView {

    public TextSliderView(Context context) {
        super(context);
    }
}

/*
 * Offers the library slider under the app's name, with its own Transformer and PresetIndicators
 * enums. Each call translates the app's constant to the library enum constant that has the same
 * name.
 */
package com.valrilor.ss.widgets.glide;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's image slider: the daimajia slider under the app's own name, with its own preset enums
 * so that callers can import them from this class.
 */
public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

    /** The page transformers the app uses; each maps to the library's one of the same name. */
    public enum Transformer {
        Default
    }

    /** The indicator positions the app uses; each maps to the library's one of the same name. */
    public enum PresetIndicators {
        Center_Bottom
    }

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Translation is by constant name through valueOf, so every constant here must exist with
     * identical spelling in the library enum, or IllegalArgumentException is thrown. The argument
     * must not be null, because name() is called on it.
     */
    public void setPresetTransformer(Transformer transformer) {
        setPresetTransformer(com.daimajia.slider.library.SliderLayout.Transformer
                .valueOf(transformer.name()));
    }

    /**
     * Same name-based mapping as for transformers, with the same spelling requirement.
     */
    public void setPresetIndicator(PresetIndicators presetIndicator) {
        setPresetIndicator(com.daimajia.slider.library.SliderLayout.PresetIndicators
                .valueOf(presetIndicator.name()));
    }
}

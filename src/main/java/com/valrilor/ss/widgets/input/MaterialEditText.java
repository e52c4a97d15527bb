/*
 * Keeps the library's material-styled edit text under an app package name; all three constructors
 * forward their arguments unchanged.
 */
package com.valrilor.ss.widgets.input;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rengwuxian MaterialEditText under the app's own name.
 */
public class MaterialEditText extends com.rengwuxian.materialedittext.MaterialEditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }
}

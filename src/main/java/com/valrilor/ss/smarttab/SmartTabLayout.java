/*
 * Adds nothing of its own: each constructor passes straight to the library tab strip, so layouts
 * and code can refer to this package's class.
 */
package com.valrilor.ss.smarttab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ogaclejapan SmartTabLayout under the app's own name.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

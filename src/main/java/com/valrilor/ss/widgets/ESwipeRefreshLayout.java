/*
 * Gives the support SwipeRefreshLayout the app's own class name without changing its behaviour;
 * both constructors only pass their arguments through.
 */
package com.valrilor.ss.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh container; a plain SwipeRefreshLayout.
 */
public class ESwipeRefreshLayout extends SwipeRefreshLayout {

    public ESwipeRefreshLayout(Context context) {
        super(context);
    }

    public ESwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Runs on every global layout of the tree it is registered with, not only the first, because it
 * never removes itself.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Each layout pass of the main tab strip hides the header strip until the next scroll shows it.
 */
class MainTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final GoodDetailActivityNew mActivity;

    MainTabLayoutListener(GoodDetailActivityNew activity) {
        mActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        mActivity.mHeaderTabLayout.setVisibility(View.GONE);
    }
}

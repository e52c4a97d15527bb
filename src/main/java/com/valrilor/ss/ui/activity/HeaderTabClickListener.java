/*
 * Uses the main strip's current y position as the scroll offset. The position is read at click
 * time, so it follows later layout changes.
 */
package com.valrilor.ss.ui.activity;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * A tab of the header strip (the strip has already switched the page) scrolls back to the main
 * tab strip, so the chosen page shows from its top.
 */
class HeaderTabClickListener implements SmartTabLayout.OnTabClickListener {

    private final GoodDetailActivityNew mActivity;

    HeaderTabClickListener(GoodDetailActivityNew activity) {
        mActivity = activity;
    }

    @Override
    public void onTabClicked(int position) {
        mActivity.scrollview.scrollTo(0, (int) mActivity.mMainTabLayout.getY());
    }
}

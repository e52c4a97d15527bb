/*
 * Fixes the detail pager's height to the selected page. It measures that page's view at the
 * pager's width with unlimited height, then copies the measured height into the pager's layout
 * params.
 */
package com.valrilor.ss.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page chosen in the main tab strip sizes the pager to that page's content, since each page
 * has its own height.
 */
class MainTabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final GoodDetailActivityNew mActivity;

    MainTabPageChangeListener(GoodDetailActivityNew activity) {
        mActivity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) mActivity.mViewPager.getAdapter();
        // instantiateItem returns the fragment the adapter already holds for that position; if
        // that fragment has no view yet, this yields null and the height stays as it was.
        View page = ((Fragment) adapter.instantiateItem(mActivity.mViewPager, position)).getView();
        if (page != null) {
            page.measure(View.MeasureSpec.makeMeasureSpec(mActivity.mViewPager.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ViewGroup.LayoutParams params = mActivity.mViewPager.getLayoutParams();
            params.height = page.getMeasuredHeight();
            mActivity.mViewPager.setLayoutParams(params);
        }
    }
}

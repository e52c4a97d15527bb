package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds each field in declaration order. findRequiredView throws when activity_goods_detail lacks
 * any one of these 19 views, so the layout must keep them all.
 */
public class GoodDetailActivityNew$$ViewBinder<T extends GoodDetailActivityNew> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296455, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, 2131296455, "field 'mSliderLayout'");
    view = finder.findRequiredView(source, 2131296461, "field 'mLDWebView'");
    target.mLDWebView = finder.castView(view, 2131296461, "field 'mLDWebView'");
    view = finder.findRequiredView(source, 2131296431, "field 'mPriceTxt'");
    target.mPriceTxt = finder.castView(view, 2131296431, "field 'mPriceTxt'");
    view = finder.findRequiredView(source, 2131296456, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, 2131296456, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, 2131296442, "field 'scrollview'");
    target.scrollview = finder.castView(view, 2131296442, "field 'scrollview'");
    view = finder.findRequiredView(source, 2131296463, "field 'mMainTab'");
    target.mMainTab = finder.castView(view, 2131296463, "field 'mMainTab'");
    view = finder.findRequiredView(source, 2131296458, "field 'mAddressTxt'");
    target.mAddressTxt = finder.castView(view, 2131296458, "field 'mAddressTxt'");
    view = finder.findRequiredView(source, 2131296457, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, 2131296457, "field 'mNameTxt'");
    view = finder.findRequiredView(source, 2131296447, "field 'mContentNameTxt'");
    target.mContentNameTxt = finder.castView(view, 2131296447, "field 'mContentNameTxt'");
    view = finder.findRequiredView(source, 2131296441, "field 'mUnitTxt'");
    target.mUnitTxt = finder.castView(view, 2131296441, "field 'mUnitTxt'");
    view = finder.findRequiredView(source, 2131296464, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131296464, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131296440, "field 'mBuyBtn'");
    target.mBuyBtn = finder.castView(view, 2131296440, "field 'mBuyBtn'");
    view = finder.findRequiredView(source, 2131296460, "field 'mTelIbtn' and method 'call'");
    target.mTelIbtn = finder.castView(view, 2131296460, "field 'mTelIbtn'");
    // The phone view both fills mTelIbtn and routes clicks to call(). Butter Knife's debouncing
    // listener ignores further clicks until the first is handled, so a quick double tap opens the
    // dialer once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.call();
        }
      });
    view = finder.findRequiredView(source, 2131296453, "field 'mPrePriceTxt'");
    target.mPrePriceTxt = finder.castView(view, 2131296453, "field 'mPrePriceTxt'");
    view = finder.findRequiredView(source, 2131296465, "field 'mLinkWv'");
    target.mLinkWv = finder.castView(view, 2131296465, "field 'mLinkWv'");
    view = finder.findRequiredView(source, 2131296462, "field 'mMainTabLayout'");
    target.mMainTabLayout = finder.castView(view, 2131296462, "field 'mMainTabLayout'");
    view = finder.findRequiredView(source, 2131296466, "field 'mHeaderTabLayout'");
    target.mHeaderTabLayout = finder.castView(view, 2131296466, "field 'mHeaderTabLayout'");
    view = finder.findRequiredView(source, 2131296452, "field 'mListView'");
    target.mListView = finder.castView(view, 2131296452, "field 'mListView'");
    view = finder.findRequiredView(source, 2131296459, "field 'mAddressIbtn' and method 'map'");
    target.mAddressIbtn = finder.castView(view, 2131296459, "field 'mAddressIbtn'");
    // The address view routes clicks to map(), with the same debouncing as the phone view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.map();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mSliderLayout = null;
    target.mLDWebView = null;
    target.mPriceTxt = null;
    target.mPagerIndicator = null;
    target.scrollview = null;
    target.mMainTab = null;
    target.mAddressTxt = null;
    target.mNameTxt = null;
    target.mContentNameTxt = null;
    target.mUnitTxt = null;
    target.mViewPager = null;
    target.mBuyBtn = null;
    target.mTelIbtn = null;
    target.mPrePriceTxt = null;
    target.mLinkWv = null;
    target.mMainTabLayout = null;
    target.mHeaderTabLayout = null;
    target.mListView = null;
    target.mAddressIbtn = null;
  }
}

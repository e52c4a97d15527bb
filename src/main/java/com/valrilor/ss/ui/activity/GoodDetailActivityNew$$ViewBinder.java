package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.valrilor.ss.R;

/**
 * Binds each field in declaration order. findRequiredView throws when activity_goods_detail lacks
 * any one of these 19 views, so the layout must keep them all.
 */
public class GoodDetailActivityNew$$ViewBinder<T extends GoodDetailActivityNew> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_slider, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, R.id.home_slider, "field 'mSliderLayout'");
    view = finder.findRequiredView(source, R.id.goods_detail_laodao_wb, "field 'mLDWebView'");
    target.mLDWebView = finder.castView(view, R.id.goods_detail_laodao_wb, "field 'mLDWebView'");
    view = finder.findRequiredView(source, R.id.good_item_pice, "field 'mPriceTxt'");
    target.mPriceTxt = finder.castView(view, R.id.good_item_pice, "field 'mPriceTxt'");
    view = finder.findRequiredView(source, R.id.goods_detail_slider_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.goods_detail_slider_indicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.goods_detail_scroll_view, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.goods_detail_scroll_view, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.good_main_tabs, "field 'mMainTab'");
    target.mMainTab = finder.castView(view, R.id.good_main_tabs, "field 'mMainTab'");
    view = finder.findRequiredView(source, R.id.goods_detail_address, "field 'mAddressTxt'");
    target.mAddressTxt = finder.castView(view, R.id.goods_detail_address, "field 'mAddressTxt'");
    view = finder.findRequiredView(source, R.id.title, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.title, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.good_item_name, "field 'mContentNameTxt'");
    target.mContentNameTxt = finder.castView(view, R.id.good_item_name, "field 'mContentNameTxt'");
    view = finder.findRequiredView(source, R.id.good_item_pice_unit, "field 'mUnitTxt'");
    target.mUnitTxt = finder.castView(view, R.id.good_item_pice_unit, "field 'mUnitTxt'");
    view = finder.findRequiredView(source, R.id.good_main_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.good_main_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.good_buy, "field 'mBuyBtn'");
    target.mBuyBtn = finder.castView(view, R.id.good_buy, "field 'mBuyBtn'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mTelIbtn' and method 'call'");
    target.mTelIbtn = finder.castView(view, R.id.phone, "field 'mTelIbtn'");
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
    view = finder.findRequiredView(source, R.id.good_item_pre_pice, "field 'mPrePriceTxt'");
    target.mPrePriceTxt = finder.castView(view, R.id.good_item_pre_pice, "field 'mPrePriceTxt'");
    view = finder.findRequiredView(source, R.id.good_link_wb, "field 'mLinkWv'");
    target.mLinkWv = finder.castView(view, R.id.good_link_wb, "field 'mLinkWv'");
    view = finder.findRequiredView(source, R.id.smart_main_tabs, "field 'mMainTabLayout'");
    target.mMainTabLayout = finder.castView(view, R.id.smart_main_tabs, "field 'mMainTabLayout'");
    view = finder.findRequiredView(source, R.id.smart_good_tabs, "field 'mHeaderTabLayout'");
    target.mHeaderTabLayout = finder.castView(view, R.id.smart_good_tabs, "field 'mHeaderTabLayout'");
    view = finder.findRequiredView(source, R.id.good_recommend_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.good_recommend_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.goods_detail_ditu, "field 'mAddressIbtn' and method 'map'");
    target.mAddressIbtn = finder.castView(view, R.id.goods_detail_ditu, "field 'mAddressIbtn'");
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

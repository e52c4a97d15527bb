/*
 * Wires the views of the good detail layout into the fields of a GoodDetailActivity and hooks up
 * four of its click handlers. bind looks up each id in the source, casts the view and stores it in
 * the matching target field. It reuses a single view variable, so each listener goes onto the view
 * just found. The tel, address, like and share views get listeners that call call, map, like and
 * share on the target. unbind sets all sixteen fields back to null.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrilor.ss.R;

public class GoodDetailActivity$$ViewBinder<T extends GoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method so the failure can be traced.
    view = finder.findRequiredView(source, R.id.tel_ibtn, "field 'mTelIbtn' and method 'call'");
    target.mTelIbtn = finder.castView(view, R.id.tel_ibtn, "field 'mTelIbtn'");
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click has
    // been dispatched, so each handler fires once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.address_ibtn, "field 'mAddressIbtn' and method 'map'");
    target.mAddressIbtn = finder.castView(view, R.id.address_ibtn, "field 'mAddressIbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.map();
      }
    });
    // The body WebView is bound only as a field; nothing listens for clicks on it here.
    view = finder.findRequiredView(source, R.id.detail_body_wv, "field 'mBodyWebView'");
    target.mBodyWebView = finder.castView(view, R.id.detail_body_wv, "field 'mBodyWebView'");
    view = finder.findRequiredView(source, R.id.like_btn, "field 'mLikeBtn' and method 'like'");
    target.mLikeBtn = finder.castView(view, R.id.like_btn, "field 'mLikeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.like();
      }
    });
    // The buy button gets no listener in this binder; the activity installs itself as its listener
    // once the details have loaded.
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn'");
    target.mBuyBtn = finder.castView(view, R.id.buy_btn, "field 'mBuyBtn'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.slider, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, R.id.slider, "field 'mSliderLayout'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.hint_wv, "field 'mHintWebView'");
    target.mHintWebView = finder.castView(view, R.id.hint_wv, "field 'mHintWebView'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.indicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.address_txt, "field 'mAddressTxt'");
    target.mAddressTxt = finder.castView(view, R.id.address_txt, "field 'mAddressTxt'");
    view = finder.findRequiredView(source, R.id.unit_txt, "field 'mUnitTxt'");
    target.mUnitTxt = finder.castView(view, R.id.unit_txt, "field 'mUnitTxt'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'share'");
    target.mShareBtn = finder.castView(view, R.id.share_btn, "field 'mShareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.preprice_txt, "field 'mPrePriceTxt'");
    target.mPrePriceTxt = finder.castView(view, R.id.preprice_txt, "field 'mPrePriceTxt'");
    view = finder.findRequiredView(source, R.id.content_name, "field 'mContentNameTxt'");
    target.mContentNameTxt = finder.castView(view, R.id.content_name, "field 'mContentNameTxt'");
    view = finder.findRequiredView(source, R.id.price_txt, "field 'mPriceTxt'");
    target.mPriceTxt = finder.castView(view, R.id.price_txt, "field 'mPriceTxt'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTelIbtn = null;
    target.mAddressIbtn = null;
    target.mBodyWebView = null;
    target.mLikeBtn = null;
    target.mBuyBtn = null;
    target.mListView = null;
    target.mSliderLayout = null;
    target.mNameTxt = null;
    target.mHintWebView = null;
    target.mPagerIndicator = null;
    target.mAddressTxt = null;
    target.mUnitTxt = null;
    target.mShareBtn = null;
    target.mPrePriceTxt = null;
    target.mContentNameTxt = null;
    target.mPriceTxt = null;
  }
}

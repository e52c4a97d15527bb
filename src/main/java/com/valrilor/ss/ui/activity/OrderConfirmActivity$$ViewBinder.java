/*
 * Connects the order confirmation screen's views to the activity's fields and click handlers. bind
 * looks up each view by id in the source, casts it to the field's type and assigns it, then adds
 * debounced click listeners that call getCoupon and payNow. unbind clears the same fields again.
 * bind can only run once the layout holding every id exists, because each lookup is required.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrilor.ss.R;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is independent, so their order does not matter; the quoted description is only
   * used in the error ButterKnife raises when that id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_name_txt, "field 'mGoodNameTxt'");
    target.mGoodNameTxt = finder.castView(view, R.id.good_name_txt, "field 'mGoodNameTxt'");
    view = finder.findRequiredView(source, R.id.heji_txt, "field 'mHejiTxt'");
    target.mHejiTxt = finder.castView(view, R.id.heji_txt, "field 'mHejiTxt'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'mLineView'");
    // The field is a plain View, so it is assigned without a cast.
    target.mLineView = view;
    view = finder.findRequiredView(source, R.id.count_txt, "field 'mCountTxt'");
    target.mCountTxt = finder.castView(view, R.id.count_txt, "field 'mCountTxt'");
    view = finder.findRequiredView(source, R.id.total_txt, "field 'mTotalTxt'");
    target.mTotalTxt = finder.castView(view, R.id.total_txt, "field 'mTotalTxt'");
    view = finder.findRequiredView(source, R.id.coupon_txt, "field 'mCouponTxt'");
    target.mCouponTxt = finder.castView(view, R.id.coupon_txt, "field 'mCouponTxt'");
    // The coupon row is both a field and a click target, so the one view is cast and stored first
    // and then given a listener.
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout' and method 'getCoupon'");
    target.mCouponLayout = finder.castView(view, R.id.coupon_layout, "field 'mCouponLayout'");
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap does not open
    // the coupon screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCoupon();
      }
    });
    view = finder.findRequiredView(source, R.id.money_txt, "field 'mMoneyTxt'");
    target.mMoneyTxt = finder.castView(view, R.id.money_txt, "field 'mMoneyTxt'");
    view = finder.findRequiredView(source, R.id.price_txt, "field 'mPriceTxt'");
    target.mPriceTxt = finder.castView(view, R.id.price_txt, "field 'mPriceTxt'");
    // The pay button is bound only for its click and is not kept in any field.
    view = finder.findRequiredView(source, R.id.pay_btn, "method 'payNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.payNow();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views and go away with
   * the layout.
   */
  @Override public void unbind(T target) {
    target.mGoodNameTxt = null;
    target.mHejiTxt = null;
    target.mLineView = null;
    target.mCountTxt = null;
    target.mTotalTxt = null;
    target.mCouponTxt = null;
    target.mCouponLayout = null;
    target.mMoneyTxt = null;
    target.mPriceTxt = null;
  }
}

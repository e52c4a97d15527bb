package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valrilor.ss.R;

public class BindCouponActivity$$ViewBinder<T extends BindCouponActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when no view has this id; the string names the field in that error.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_coupon_edit, "field 'mCouponEdit'");
    target.mCouponEdit = finder.castView(view, R.id.bind_coupon_edit, "field 'mCouponEdit'");
  }

  @Override public void unbind(T target) {
    target.mCouponEdit = null;
  }
}

package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class BindCouponActivity$$ViewBinder<T extends BindCouponActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when no view has this id; the string names the field in that error.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296422, "field 'mCouponEdit'");
    target.mCouponEdit = finder.castView(view, 2131296422, "field 'mCouponEdit'");
  }

  @Override public void unbind(T target) {
    target.mCouponEdit = null;
  }
}

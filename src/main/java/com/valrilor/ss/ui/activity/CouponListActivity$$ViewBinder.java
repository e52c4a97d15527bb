/*
 * Binds the coupon screen's swipe-refresh layout and list view into the activity's fields, and
 * each one must be present in the layout. unbind sets both fields to null so the activity no
 * longer holds the views.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrilor.ss.R;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_list_swipe_layout, "field 'mESwipeRefreshLayout'");
    target.mESwipeRefreshLayout = finder.castView(view, R.id.coupon_list_swipe_layout, "field 'mESwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.coupon_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.coupon_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mESwipeRefreshLayout = null;
    target.mListView = null;
  }
}

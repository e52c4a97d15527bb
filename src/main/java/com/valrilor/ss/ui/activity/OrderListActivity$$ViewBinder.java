/*
 * Binds the two views of OrderListActivity to its fields. Each view is looked up by id through the
 * finder, which treats a missing view as an error described by the given string, and is then cast
 * to the field's type; unbind clears both fields.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrilor.ss.R;

public class OrderListActivity$$ViewBinder<T extends com.valrilor.ss.ui.activity.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.coupon_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.coupon_list_swipe_layout, "field 'mESwipeRefreshLayout'");
    target.mESwipeRefreshLayout = finder.castView(view, R.id.coupon_list_swipe_layout, "field 'mESwipeRefreshLayout'");
  }

  /**
   * Only the two field references are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mESwipeRefreshLayout = null;
  }
}

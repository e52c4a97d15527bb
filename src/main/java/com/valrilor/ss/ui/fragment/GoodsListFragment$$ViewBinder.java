/*
 * Binds GoodsListFragment's two view fields by resource id through ButterKnife's Finder, which
 * fails with the quoted field name if a required view is missing, and nulls both fields again on
 * unbind.
 */
package com.valrilor.ss.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valrilor.ss.R;

public class GoodsListFragment$$ViewBinder<T extends GoodsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.goods_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.goods_list_swipe_layout, "field 'mESwipeRefreshLayout'");
    target.mESwipeRefreshLayout = finder.castView(view, R.id.goods_list_swipe_layout, "field 'mESwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the fragment's references to the old view hierarchy once it is
    // unbound.
    target.mListView = null;
    target.mESwipeRefreshLayout = null;
  }
}

/*
 * Binds FillOrderActivity's six text views and two step buttons from its layout. It wires four
 * clicks: the minus and plus buttons call sub() and plus(), the phone row calls modifyPhone(), and
 * the submit button calls submit(). Each listener is a DebouncingOnClickListener, so a quick
 * repeat click that lands before the listener re-enables is ignored.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrilor.ss.R;

public class FillOrderActivity$$ViewBinder<T extends com.valrilor.ss.ui.activity.FillOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.count_txt, "field 'mCountTxt'");
    target.mCountTxt = finder.castView(view, R.id.count_txt, "field 'mCountTxt'");
    view = finder.findRequiredView(source, R.id.good_name_txt, "field 'mGoodNameTxt'");
    target.mGoodNameTxt = finder.castView(view, R.id.good_name_txt, "field 'mGoodNameTxt'");
    view = finder.findRequiredView(source, R.id.phone_txt, "field 'mPhoneTxt'");
    target.mPhoneTxt = finder.castView(view, R.id.phone_txt, "field 'mPhoneTxt'");
    view = finder.findRequiredView(source, R.id.heji_txt, "field 'mHejiTxt'");
    target.mHejiTxt = finder.castView(view, R.id.heji_txt, "field 'mHejiTxt'");
    view = finder.findRequiredView(source, R.id.total_txt, "field 'mTotalTxt'");
    target.mTotalTxt = finder.castView(view, R.id.total_txt, "field 'mTotalTxt'");
    view = finder.findRequiredView(source, R.id.price_txt, "field 'mPriceTxt'");
    target.mPriceTxt = finder.castView(view, R.id.price_txt, "field 'mPriceTxt'");
    // The view is looked up once and used both for the field and for the click handler.
    view = finder.findRequiredView(source, R.id.sub_btn, "field 'mSubBtn' and method 'sub'");
    target.mSubBtn = finder.castView(view, R.id.sub_btn, "field 'mSubBtn'");
    // The anonymous listener uses target, which is why the parameter is final.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.sub();
        }
      });
    view = finder.findRequiredView(source, R.id.plus_btn, "field 'mPlusBtn' and method 'plus'");
    target.mPlusBtn = finder.castView(view, R.id.plus_btn, "field 'mPlusBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.plus();
        }
      });
    // The phone row and the submit button get only a click handler and no field, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.phone_layout, "method 'modifyPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.modifyPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the eight fields are cleared; the click listeners stay on the views and still reference
    // target.
    target.mCountTxt = null;
    target.mGoodNameTxt = null;
    target.mPhoneTxt = null;
    target.mHejiTxt = null;
    target.mTotalTxt = null;
    target.mPriceTxt = null;
    target.mSubBtn = null;
    target.mPlusBtn = null;
  }
}

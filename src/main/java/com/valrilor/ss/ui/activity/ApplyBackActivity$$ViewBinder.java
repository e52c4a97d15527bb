/*
 * Finds the refund screen's four views by id and stores them in the target activity's fields. It
 * also wires the phone row's click to modifyPhone, and unbind clears the four fields again.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrilor.ss.R;

public class ApplyBackActivity$$ViewBinder<T extends ApplyBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is absent from the layout; the text passed in
    // names the field for that error message.
    view = finder.findRequiredView(source, R.id.alipay_edit, "field 'mAlipayEdit'");
    target.mAlipayEdit = finder.castView(view, R.id.alipay_edit, "field 'mAlipayEdit'");
    view = finder.findRequiredView(source, R.id.reason_edit, "field 'mReasonEdit'");
    target.mReasonEdit = finder.castView(view, R.id.reason_edit, "field 'mReasonEdit'");
    view = finder.findRequiredView(source, R.id.money_txt, "field 'mMoneyTxt'");
    target.mMoneyTxt = finder.castView(view, R.id.money_txt, "field 'mMoneyTxt'");
    view = finder.findRequiredView(source, R.id.phone_txt, "field 'mPhoneTxt'");
    target.mPhoneTxt = finder.castView(view, R.id.phone_txt, "field 'mPhoneTxt'");
    view = finder.findRequiredView(source, R.id.phone_layout, "method 'modifyPhone'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap opens the
    // phone editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyPhone();
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listener stays on the phone row view.
   */
  @Override public void unbind(T target) {
    target.mAlipayEdit = null;
    target.mReasonEdit = null;
    target.mMoneyTxt = null;
    target.mPhoneTxt = null;
  }
}

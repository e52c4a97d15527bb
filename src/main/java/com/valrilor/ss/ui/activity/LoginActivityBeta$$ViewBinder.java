/*
 * Binds LoginActivityBeta's views for ButterKnife. bind looks up four required views by id, casts
 * each one into its target field, and gives the verification-code button a click listener that
 * calls vcodeClick. unbind clears the same four fields.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrilor.ss.R;
import com.valrilor.ss.widgets.input.MaterialEditText;

public class LoginActivityBeta$$ViewBinder<T extends com.valrilor.ss.ui.activity.LoginActivityBeta> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.phone_edit, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    // The description names both the field and the method, so a missing view reports both of its
    // uses.
    view = finder.findRequiredView(source, R.id.vcode_btn, "field 'mVcodeBtn' and method 'vcodeClick'");
    target.mVcodeBtn = finder.castView(view, R.id.vcode_btn, "field 'mVcodeBtn'");
    // A debouncing listener drops rapid repeat clicks before they reach vcodeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.vcodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.vcode_edit, "field 'mVcodeEdit'");
    target.mVcodeEdit = finder.castView(view, R.id.vcode_edit, "field 'mVcodeEdit'");
  }

  /**
   * Clears the view references so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPhoneEdit = null;
    target.mLoginBtn = null;
    target.mVcodeBtn = null;
    target.mVcodeEdit = null;
  }
}

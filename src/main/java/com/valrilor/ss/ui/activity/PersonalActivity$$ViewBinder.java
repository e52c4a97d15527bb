/*
 * Binds PersonalActivity's phone, nickname and avatar views to their fields, and wires clicks on
 * the avatar and nickname layouts to its choose and editNick methods. Every lookup goes through
 * findRequiredView, so a missing id fails with the given description; unbind clears only the three
 * view fields.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrilor.ss.R;

public class PersonalActivity$$ViewBinder<T extends com.valrilor.ss.ui.activity.PersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_txt, "field 'mPhoneTxt'");
    target.mPhoneTxt = finder.castView(view, R.id.phone_txt, "field 'mPhoneTxt'");
    view = finder.findRequiredView(source, R.id.nickname_txt, "field 'mNickTxt'");
    target.mNickTxt = finder.castView(view, R.id.nickname_txt, "field 'mNickTxt'");
    view = finder.findRequiredView(source, R.id.avator_img, "field 'mAvatorImg'");
    target.mAvatorImg = finder.castView(view, R.id.avator_img, "field 'mAvatorImg'");
    view = finder.findRequiredView(source, R.id.avator_layout, "method 'choose'");
    // The debouncing listener ignores any further click until the main thread has re-enabled it,
    // so a fast double tap on the avatar row calls choose just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choose();
      }
    });
    view = finder.findRequiredView(source, R.id.nick_layout, "method 'editNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editNick();
      }
    });
  }

  /**
   * The click listeners set in bind stay on their views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mPhoneTxt = null;
    target.mNickTxt = null;
    target.mAvatorImg = null;
  }
}

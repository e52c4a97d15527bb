/*
 * Binds UserCenterActivity's views and click handlers from its inflated layout. Six view ids are
 * looked up in order; avator_img and user_name_txt are cast and stored in the two fields, and each
 * of the six views gets a click listener that calls the matching activity method. unbind clears
 * only the two fields and leaves the listeners attached.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrilor.ss.R;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.avator_img, "field 'mAvatorImg' and method 'personInfo'");
    target.mAvatorImg = finder.castView(view, R.id.avator_img, "field 'mAvatorImg'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one's
    // dispatch has finished, which prevents double navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.user_name_txt, "field 'mUserNameTxt' and method 'login'");
    target.mUserNameTxt = finder.castView(view, R.id.user_name_txt, "field 'mUserNameTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // Views without a field get only a listener, and nothing for them is cleared in unbind.
    view = finder.findRequiredView(source, R.id.about_txt, "method 'aboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.servers_txt, "method 'kefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefu();
      }
    });
    view = finder.findRequiredView(source, R.id.orders_txt, "method 'toOrderList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderList();
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_txt, "method 'toCouponList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCouponList();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to these views.
    target.mAvatorImg = null;
    target.mUserNameTxt = null;
  }
}

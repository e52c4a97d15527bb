/*
 * Binds CropActivity's mCropImg to the crop_img view when the activity is bound, and clears the
 * field on unbind; findRequiredView fails if the layout lacks that view.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrilor.ss.R;

public class CropActivity$$ViewBinder<T extends com.valrilor.ss.ui.activity.CropActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_img, "field 'mCropImg'");
    target.mCropImg = finder.castView(view, R.id.crop_img, "field 'mCropImg'");
  }

  @Override
  public void unbind(T target) {
    target.mCropImg = null;
  }
}

/*
 * Reads the coupon field of the activity it was built with and hands a non-blank code to that
 * activity's presenter, tagged with the activity's simple class name.
 */
package com.valrilor.ss.ui.activity;

import android.view.MenuItem;

import com.valrilor.ss.utils.CommonUtils;

/**
 * The bind menu item of BindCouponActivity: sends the typed code; an empty one only gets a hint.
 */
class BindMenuClickListener implements MenuItem.OnMenuItemClickListener {

    private final BindCouponActivity mActivity;

    BindMenuClickListener(BindCouponActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Trimmed first, so a code made only of spaces counts as empty.
        String code = mActivity.mCouponEdit.getText().toString().trim();
        if (CommonUtils.isEmpty(code)) {
            CommonUtils.makeEventToast(mActivity, "请输入优惠券码", false);
        } else {
            mActivity.presenter.bind(BindCouponActivity.class.getSimpleName(), code);
        }
        return true;
    }
}

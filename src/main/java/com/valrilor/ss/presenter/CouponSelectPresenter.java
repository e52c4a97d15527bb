/*
 * Loads coupons for a good and quantity, and reports which list item was checked.
 */
package com.valrilor.ss.presenter;

import com.valrilor.ss.bean.Coupondata;

public interface CouponSelectPresenter {
    void loadDataList(String requestTag, String good_id, String num);

    void onItemChecked(int postion, Coupondata item);

}

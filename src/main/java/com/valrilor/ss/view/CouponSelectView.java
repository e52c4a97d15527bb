/*
 * loadCouponList delivers the coupons; onItemSelected reports the picked Coupondata together with
 * its list position.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.Coupondata;
import java.util.List;

/**
 * Choosing a coupon for an order.
 */
public interface CouponSelectView extends BaseView {
    void loadCouponList(List<Coupondata> list);

    void onItemSelected(Coupondata item, int position);
}

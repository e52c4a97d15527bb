/*
 * Paged coupon contract: refreshListData and addMoreListData both take Coupondata lists, on top of
 * BaseView.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.Coupondata;
import java.util.List;

/**
 * The member's coupons, paged.
 */
public interface CouponListView extends BaseView {
    void refreshListData(List<Coupondata> list);

    void addMoreListData(List<Coupondata> list);
}

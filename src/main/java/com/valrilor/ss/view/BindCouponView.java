/*
 * Coupon binding contract: BaseView's callbacks plus showBindSuccess.
 */
package com.valrilor.ss.view;

/**
 * Coupon binding screen.
 */
public interface BindCouponView extends BaseView {
    void showBindSuccess();
}

/*
 * Contract for sending one coupon code to be bound, tagged with a request tag.
 */
package com.valrilor.ss.presenter;

/**
 * Binds a coupon code to the logged-in member.
 */
public interface BindCouponPresenter {

    void bind(String requestTag, String code);
}

/*
 * Sends a coupon code; requestTag marks the request so it can be cancelled by tag.
 */
package com.valrilor.ss.interactor;

public interface BindCouponInteractor {
	/**
	 * 绑定优惠券
	 * 
	 * @param requestTag
	 * @param code
	 */
	void bindCoupon(String requestTag, String code);
}

package com.valrilor.ss.interactor;

public interface SubmitOrderInteractor {
	public void getOrderInfo(String requestTag, String goodid, String num,
			String phone, final String couponid);

	/**
	 * 订单取消，收货，验货调用
	 * 
	 * @param order_id
	 * @param type
	 */
	public void validate(String requestTag, String order_id, final int type);

	/**
	 * Adds the order for good_id with its count, phone and coupon, and answers its payment data.
	 */
	public void pay(String requestTag, String good_id, String num,
			String phone, String couponid);
}

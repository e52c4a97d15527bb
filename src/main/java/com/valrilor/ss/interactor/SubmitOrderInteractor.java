package com.valrilor.ss.interactor;

public interface SubmitOrderInteractor {
	public void getOrderInfo(String requestTag, String goodid, String num,
			String address_id, final String couponid);

	/**
	 * 订单取消，收货，验货调用
	 * 
	 * @param order_id
	 * @param type
	 */
	public void validate(String requestTag, String order_id, final int type);

	/**
	 * Posts payment for order_id with the chosen address and buyer message.
	 */
	public void pay(String requestTag, String order_id, String device,
			String address_id, String message);
}

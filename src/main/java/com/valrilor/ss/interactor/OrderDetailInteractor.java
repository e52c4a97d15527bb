package com.valrilor.ss.interactor;

public interface OrderDetailInteractor {
	/**
	 * 获取订单详情
	 * 
	 * @param requestTag
	 * @param orderId
	 */
	void getOrderDetail(String requestTag, String orderId);

	/**
	 * 订单取消，收货，验货调用
	 * 
	 * @param order_id
	 * @param type
	 */
	public void validate(String requestTag, String order_id, final int type);
}

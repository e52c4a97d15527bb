package com.valrilor.ss.interactor;

public interface OrderListInteractor {

	/**
	 * 获取订单列表数据
	 * 
	 * @param requestTag
	 * @param event_tag
	 * @param page
	 */
	void getDataList(String requestTag, int event_tag, int page);
}

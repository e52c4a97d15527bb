package com.valrilor.ss.interactor;

public interface CouponListInteractor {
	/**
	 * 获取列表数据
	 * 
	 * @param requestTag
	 * @param event_tag
	 * @param page
	 */
	void getDataList(String requestTag, int event_tag, int page);
}

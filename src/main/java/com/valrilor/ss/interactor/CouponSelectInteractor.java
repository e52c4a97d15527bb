package com.valrilor.ss.interactor;

public interface CouponSelectInteractor {
	/**
	 * 根据商品id num获取列表数据
	 * 
	 * @param requestTag
	 * @param good_id
	 * @param num
	 */
	public void getDataList(String requestTag, String good_id, String num);
}

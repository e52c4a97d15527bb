package com.valrilor.ss.interactor;

public interface GoodDetailInteractor {
	/**
	 * 获取商品详情
	 * 
	 * @param requestTag
	 * @param event_tag
	 * @param auto_code
	 * @param good_id
	 */
	void getGoodDetail(String requestTag, final int event_tag,
			String auto_code, String good_id);

	/**
	 * 点赞
	 * 
	 * @param requestTag
	 * @param good_id
	 * @param deviceid
	 */
	void dianzan(String requestTag, String good_id, String deviceid);

	/**
	 * 获取分享数据
	 * 
	 * @param requestTag
	 * @param auto_id
	 */
	void getShareInfo(String requestTag, String auto_id);

	/**
	 * 领取优惠券
	 * 
	 * @param requestTag
	 */
	void coupone(String requestTag);

	/**
	 * 收藏商品
	 * 
	 * @param requestTag
	 * @param good_id
	 */
	void collect(String requestTag, String good_id);
}

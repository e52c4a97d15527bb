package com.valrilor.ss.interactor;

public interface SplashInteractor {

	/**
	 * Signed requests send nothing until a user token is stored.
	 */
	void getToken(String requestTag, String deviceid);

	/**
	 * 启动预加载商品分类列表
	 * 
	 * @param requestTag
	 * @param event_tag
	 */
	void getCategory(String requestTag, final int event_tag);
}

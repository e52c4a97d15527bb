package com.valrilor.ss.interactor;

public interface HomeInteractor {
	/**
	 * 检测版本更新
	 * 
	 * @param requestTag
	 * @param deviceid
	 */
	void requestUpate(String requestTag, String deviceid);
}

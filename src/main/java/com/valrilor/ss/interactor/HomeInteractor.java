package com.valrilor.ss.interactor;

public interface HomeInteractor {
	/**
	 * 检测版本更新
	 * 
	 * @param requestTag
	 * @param versionCode
	 */
	void requestUpate(String requestTag, String versionCode);
}

package com.valrilor.ss.interactor;

/**
 * Two independent loads: profile data and the customer service phone.
 */
public interface PersonalInteractor {
	/**
	 * 个人信息
	 * @param requestTag
	 */
	void loadPersonInfo(String requestTag);
	/**
	 * 客服电话
	 * @param requestTag
	 */
	public void loadKefu(String requestTag);
}

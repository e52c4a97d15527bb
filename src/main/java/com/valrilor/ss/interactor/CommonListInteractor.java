package com.valrilor.ss.interactor;

/**
 * Loads one page of data for a shared list widget.
 */
public interface CommonListInteractor {
	/**
	 * 获取通用widget装载数据
	 * 
	 * @param requestTag
	 * @param event_tag
	 * @param keyword
	 * @param page
	 * @param type
	 */
	void getCommonListData(String requestTag, final int event_tag,
			String keyword, int page, String type);
}

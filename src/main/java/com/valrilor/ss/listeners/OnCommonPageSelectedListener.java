package com.valrilor.ss.listeners;

/**
 * @ClassName: OnCommonPageSelectedListener
 * @Description: 滑动事件监听
 * 
 */
public interface OnCommonPageSelectedListener {

	/**
	 * viewpager翻页后通知上级页面
	 * 
	 * @param position
	 *            <p>
	 * @param identify
	 * @return void 返回类型
	 * @throws
	 */
	void onPageSelected(int position, String identify);
}

package com.valrilor.ss.listeners;

import com.valrilor.ss.bean.ErrorBean;

/**
 * @ClassName: BaseMultiLoadedListener
 * @Description: 数据获取监听类
 * 
 */
public interface BaseMultiLoadedListener<T> {

	/**
	 * 数据获取成功响应方法
	 * 
	 * @param eventTag
	 *            <p>
	 * @param data
	 * @return void 返回类型
	 * @throws
	 */
	void onSuccess(int eventTag, T data);

	/**
	 * @param errorMsg
	 * @return void 返回类型
	 * @throws
	 */
	void onError(String errorMsg);

	/**
	 * 业务错误类
	 * 
	 * @param error
	 *            <p>
	 * @return void 返回类型
	 * @throws
	 */
	void onBusinessError(ErrorBean error);

	/**
	 * 系统异常类
	 * 
	 * @param msg
	 *            <p>
	 * @return void 返回类型
	 * @throws
	 */
	void onException(String msg);
}

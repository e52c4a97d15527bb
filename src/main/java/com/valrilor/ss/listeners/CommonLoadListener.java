package com.valrilor.ss.listeners;

import com.valrilor.ss.bean.ErrorBean;

/**
 * @ClassName: CommonLoadListener
 * @Description: 通用数据获取监听类
 * 
 */
public interface CommonLoadListener<T> {

	/**
	 * 数据获取成功响应方法
	 * 
	 * @param eventTag
	 *            <p>
	 * @param data
	 * @return void 返回类型
	 * @throws
	 */
	void onCommonSuccess(int eventTag, T data);

	/**
	 * 网络数据获取失败
	 * 
	 * @param errorMsg
	 *            <p>
	 * @return void 返回类型
	 * @throws
	 */
	void onCommonError(String errorMsg);

	/**
	 * 业务错误类
	 * 
	 * @param error
	 *            <p>
	 * @return void 返回类型
	 * @throws
	 */
	void onCommonBusError(ErrorBean error);

	/**
	 * 系统异常类
	 * 
	 * @param msg
	 *            <p>
	 * @return void 返回类型
	 * @throws
	 */
	void onCommonException(String msg);
}

package com.valrilor.ss.listeners;

/**
 * @ClassName: PayValidateListener
 * 
 */
public interface PayValidateListener<T> {

	/**
	 * 校验成功响应
	 * 
	 * @param prepay
	 *            <p>
	 * @return void 返回类型
	 * @throws
	 */
	void onValidateSuccess(T prepay);

	/**
	 * 参数校验错误方法
	 * 
	 * @param errorMsg
	 *            <p>
	 * @return void 返回类型
	 * @throws
	 */
	void onValidateError(String errorMsg);
}

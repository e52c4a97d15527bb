/*
 * Declares sending an order refund request with sn, phone, alipay and reason.
 */
package com.valrilor.ss.interactor;

public interface ApplyBackInteractor {
	void submit(String requestTag, String sn, String phone, String alipay,
			String reason);
}

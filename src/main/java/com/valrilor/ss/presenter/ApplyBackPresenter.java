/*
 * Submits an apply-back request built from sn, phone, alipay and reason strings.
 */
package com.valrilor.ss.presenter;

public interface ApplyBackPresenter {
    void apply(String requestTag,String sn,String phone,String alipay,String reason);
}

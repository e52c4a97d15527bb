package com.valrilor.ss.presenter;

/**
 * Order submission, payment for orderSn by payType, and a separate validatePay.
 */
public interface SubmitOrderPresenter {
    void submitOrder(String requestTag, String goodId, String num, String addressId, String couponId);

    void pay(String requestTag, String payType, String orderSn,String couponId,String remark);

    void validatePay(String requestTag, int event_tag);
}

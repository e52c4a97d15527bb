package com.valrilor.ss.presenter;

/**
 * Order submission, payment of the order for goodId, and a separate validatePay.
 */
public interface SubmitOrderPresenter {
    void submitOrder(String requestTag, String goodId, String num, String phoneNum, String couponId);

    void pay(String requestTag, String goodId, String num,String phoneNum,String couponId);

    void validatePay(String requestTag, int event_tag);
}

/*
 * Loads one order's detail by id, and buys it with an int type.
 */
package com.valrilor.ss.presenter;

public interface OrderDetailPresenter {
    void loadDetail(String requestTag, int event_tag, String orderId);
    void buy(String requestTag, String orderId,int type);
}

/*
 * Screen contract that receives the order to submit and, through a separate call, an Alipay bean
 * to pay it.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.Alipay;
import com.valrilor.ss.bean.Order;

/**
 * Order form and confirmation.
 */
public interface SubmitOrderView extends BaseView {
    void toSubmitOrder(Order order);

    void pay(Alipay alipay);
}

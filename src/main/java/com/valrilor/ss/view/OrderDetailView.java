/*
 * Screen contract that receives a loaded order detail and, separately, an Alipay bean to pay
 * through.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.Alipay;
import com.valrilor.ss.bean.OrderDetail;

/**
 * One order, its payment and refund.
 */
public interface OrderDetailView extends BaseView {
    void fillOrderDetail(OrderDetail detail);

    void pay(Alipay alipay);
}

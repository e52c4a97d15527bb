/*
 * Carries the title, body, money and order_sn of a payment order, all as text. It is Serializable,
 * so it can be put in an Intent or Bundle extra. money stays a string, exactly as it was set.
 */
package com.valrilor.ss.bean;

import java.io.Serializable;

// 支付宝支付所需的订单信息
public class Alipay implements Serializable {

    /**
     * A fixed id keeps serialized copies readable for as long as the fields keep their names and
     * types.
     */
    private static final long serialVersionUID = 1L;
    private String title;
    private String body;
    private String money;
    private String order_sn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}

/*
 * A serializable record that nests an OrderItem with its GoodEntity product list, a list of
 * Coupondata entries, and integer and string fields for coupon and refund state.
 */
package com.valrilor.ss.bean;

import java.io.Serializable;
import java.util.List;

// 全部订单
public class OrderDetail implements Serializable {
    private static final long serialVersionUID = 1657439686797690103L;
    private OrderItem order;
    private List<GoodEntity> pro_list;
    private int coupon;
    /**
     * Coupon entries for the order. The int coupon above is stored separately, so its value is not
     * checked against the size of this list.
     */
    private List<Coupondata> coupon_code;
    /**
     * An int refund field alongside the string refund_status; it is 0 until set.
     */
    private int is_refund;
    private String refund_status;

    public OrderItem getOrder() {
        return order;
    }

    public void setOrder(OrderItem order) {
        this.order = order;
    }

    public List<GoodEntity> getPro_list() {
        return pro_list;
    }

    public void setPro_list(List<GoodEntity> pro_list) {
        this.pro_list = pro_list;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public List<Coupondata> getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(List<Coupondata> coupon_code) {
        this.coupon_code = coupon_code;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }
}

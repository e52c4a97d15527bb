/*
 * A serializable order confirmation record. It holds product id, name, price and unit, a phone
 * number, quantity and total as strings, plus a coupon flag, the paid amount and the chosen
 * Coupondata. Prices and counts are text, so callers parse them before any arithmetic.
 */
package com.valrilor.ss.bean;

import java.io.Serializable;

// 确认订单
public class Order implements Serializable{
    private static final long serialVersionUID = 4125299753053798821L;
    private String auto_id;
    private String content_name;
    private String content_preprice;
    private String content_unit;
    private String content_tel;
    /**
     * The quantity is kept as a string, unlike the int content_num of GoodEntity, so convert it
     * before multiplying by a price.
     */
    private String num;
    private String tototal;
    private int coupon;//=1代表有使用优惠劵
    /**
     * The paid amount as text. Nothing here derives it from tototal or the coupon, so whoever sets
     * one must set the other.
     */
    private String realPay;
    /**
     * Null until set. The coupon flag above is stored separately, and nothing here keeps the two
     * in step.
     */
    private Coupondata coupondata;

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getContent_name() {
        return content_name;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public String getContent_preprice() {
        return content_preprice;
    }

    public void setContent_preprice(String content_preprice) {
        this.content_preprice = content_preprice;
    }

    public String getContent_unit() {
        return content_unit;
    }

    public void setContent_unit(String content_unit) {
        this.content_unit = content_unit;
    }

    public String getContent_tel() {
        return content_tel;
    }

    public void setContent_tel(String content_tel) {
        this.content_tel = content_tel;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTototal() {
        return tototal;
    }

    public void setTototal(String tototal) {
        this.tototal = tototal;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public Coupondata getCoupondata() {
        return coupondata;
    }

    public void setCoupondata(Coupondata coupondata) {
        this.coupondata = coupondata;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }
}

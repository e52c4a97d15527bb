/*
 * A serializable order header. It holds trade and payment numbers, paid and discount amounts, raw
 * and label forms of payment and order status, product image entries, an int payment field, an
 * image, a quantity and a mobile number. Raw statuses and their labels are separate strings, and
 * nothing here derives one from the other.
 */
package com.valrilor.ss.bean;

import java.io.Serializable;
import java.util.List;

public class OrderItem implements Serializable {
    /**
     * A fixed UID; keeping it when fields are added lets older serialized data still load.
     */
    private static final long serialVersionUID = 8553642297626690430L;
    private String auto_id;
    private String content_sn;// 交易号
    private String payment_id;// 支付流水号
    private String content_realPay;// 实付款
    private String content_couponpay;// 优惠
    /**
     * The raw payment state as a string. is_pay_label holds its display text, and the two are set
     * independently.
     */
    private String is_pay;
    /**
     * The raw order status; content_status_label holds its text form and is also set separately.
     */
    private String content_status;
    /**
     * Product image entries reuse the full GoodEntity type, written with its fully qualified name;
     * null until set.
     */
    private List<com.valrilor.ss.bean.GoodEntity> proImg;
    /**
     * An integer payment field, distinct from the string is_pay; 0 until set.
     */
    private int order_pay;
    private String content_appimg;
    /**
     * The quantity as an int, 0 until set.
     */
    private int content_num;
    private String is_pay_label;
    private String content_status_label;
    private String content_mobile;

    public String getContent_mobile() {
        return content_mobile;
    }

    public void setContent_mobile(String content_mobile) {
        this.content_mobile = content_mobile;
    }

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getContent_sn() {
        return content_sn;
    }

    public void setContent_sn(String content_sn) {
        this.content_sn = content_sn;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getContent_realPay() {
        return content_realPay;
    }

    public void setContent_realPay(String content_realPay) {
        this.content_realPay = content_realPay;
    }

    public String getContent_couponpay() {
        return content_couponpay;
    }

    public void setContent_couponpay(String content_couponpay) {
        this.content_couponpay = content_couponpay;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public String getContent_status() {
        return content_status;
    }

    public void setContent_status(String content_status) {
        this.content_status = content_status;
    }

    public List<com.valrilor.ss.bean.GoodEntity> getProImg() {
        return proImg;
    }

    public void setProImg(List<com.valrilor.ss.bean.GoodEntity> proImg) {
        this.proImg = proImg;
    }

    public int getOrder_pay() {
        return order_pay;
    }

    public void setOrder_pay(int order_pay) {
        this.order_pay = order_pay;
    }

    public String getContent_appimg() {
        return content_appimg;
    }

    public void setContent_appimg(String content_appimg) {
        this.content_appimg = content_appimg;
    }

    public int getContent_num() {
        return content_num;
    }

    public void setContent_num(int content_num) {
        this.content_num = content_num;
    }

    public String getIs_pay_label() {
        return is_pay_label;
    }

    public void setIs_pay_label(String is_pay_label) {
        this.is_pay_label = is_pay_label;
    }

    public String getContent_status_label() {
        return content_status_label;
    }

    public void setContent_status_label(String content_status_label) {
        this.content_status_label = content_status_label;
    }
}

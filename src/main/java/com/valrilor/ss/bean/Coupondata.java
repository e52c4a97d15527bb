/*
 * A serializable coupon record whose prices and dates are kept as strings, so callers must parse
 * them before any arithmetic or comparison. It also carries an integer status, two separate string
 * status properties and a nested Maturity object.
 */
package com.valrilor.ss.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Coupondata implements Serializable{
    private static final long serialVersionUID = -2758705128977242725L;
    private String auto_id;
    private String content_price;
    private String content_name;
    private String content_maturity;
    private String content_no;
    /**
     * This integer status is a separate field from the string content_status described below; the
     * two are stored and read independently.
     */
    private int status;
    //等于1，优惠券可用，则选中此优惠券 ,
    //等于2,优惠劵不在时间范围内，提示券不在可用时间范围内
    //等于3,优惠劵的价格不在这范围内，提示由于商品价格未超过优惠劵标注的最小金额，不满足使用规则
    //等于4,优惠劵商品分类不在该商品分类下，提示商品分类不匹配，不能使用优惠券
    private String content_status;
    private String content_code;
    /**
     * This is distinct from content_status despite the similar name; its setter fixes the JSON
     * key.
     */
    private String _content_status;
    /**
     * A nested Maturity value, null until set.
     */
    private Maturity maturity;

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getContent_price() {
        return content_price;
    }

    public void setContent_price(String content_price) {
        this.content_price = content_price;
    }

    public String getContent_name() {
        return content_name;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public String getContent_maturity() {
        return content_maturity;
    }

    public void setContent_maturity(String content_maturity) {
        this.content_maturity = content_maturity;
    }

    public String getContent_no() {
        return content_no;
    }

    public void setContent_no(String content_no) {
        this.content_no = content_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent_status() {
        return content_status;
    }

    public void setContent_status(String content_status) {
        this.content_status = content_status;
    }

    public String getContent_code() {
        return content_code;
    }

    public void setContent_code(String content_code) {
        this.content_code = content_code;
    }

    public String get_content_status() {
        return _content_status;
    }

    /**
     * The annotation names the fastjson key explicitly as _content_status, so this setter is bound
     * to that key and kept apart from content_status.
     */
    @JSONField(name = "_content_status")
    public void set_content_status(String _content_status) {
        this._content_status = _content_status;
    }

    public Maturity getMaturity() {
        return maturity;
    }

    public void setMaturity(Maturity maturity) {
        this.maturity = maturity;
    }
}

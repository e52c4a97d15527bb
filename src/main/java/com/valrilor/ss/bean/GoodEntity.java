/*
 * A serializable product record. All fields are strings except the integer quantity, and the block
 * comment below shows the JSON shape for the core fields, where prices arrive as decimal text such
 * as 99.00. A second group of fields below toString carries a quantity and per-unit and total
 * prices.
 */
package com.valrilor.ss.bean;

import java.io.Serializable;

/*
 * Json实体 ： "pro": [{ "auto_id": "21", "auto_code": "2", "content_name":
 * "优享健康", "content_appimg": "优享健康", "content_preprice": "0.00",
 * "content_unit": "美元", "content_price": "99.00" }, { "auto_id": "23",
 * "auto_code": "4", "content_name": "品质生活", "content_appimg": "品质生活",
 * "content_preprice": "0.00", "content_unit": "美元", "content_price": "99.00"
 * }]
 */
public class GoodEntity implements Serializable {
    private String auto_id;
    private String auto_code;
    private String content_name;
    private String content_appimg;
    private String content_preprice;
    private String content_unit;
    /**
     * The price is decimal text, for example 99.00. Parse it before comparing, since string order
     * differs from numeric order: "9.00" sorts after "10.00".
     */
    private String content_price;
    private String content_img;

    private String content_title;

    public String getContent_title() {
        return content_title;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getAuto_code() {
        return auto_code;
    }

    public void setAuto_code(String auto_code) {
        this.auto_code = auto_code;
    }

    public String getContent_name() {
        return content_name;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public String getContent_appimg() {
        return content_appimg;
    }

    public void setContent_appimg(String content_appimg) {
        this.content_appimg = content_appimg;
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

    public String getContent_price() {
        return content_price;
    }

    public void setContent_price(String content_price) {
        this.content_price = content_price;
    }

    public String getContent_img() {
        return content_img;
    }

    public void setContent_img(String content_img) {
        this.content_img = content_img;
    }

    /**
     * Lists seven fields and leaves out content_img, content_title, content_num, single_price and
     * total_price, so log output never shows them.
     */
    @Override
    public String toString() {
        return "GoodEntity [auto_id=" + auto_id + ", auto_code=" + auto_code + ", content_name=" + content_name
                + ", content_appimg=" + content_appimg + ", content_preprice=" + content_preprice + ", content_unit="
                + content_unit + ", content_price=" + content_price + "]";
    }

    /**
     * The quantity is an int, unlike the string fields, and is 0 until set.
     */
    private int content_num;
    /**
     * The per-unit and total prices are strings. Nothing here computes total_price from
     * content_num and single_price, so whoever sets them must keep them consistent.
     */
    private String single_price;
    private String total_price;

    public int getContent_num() {
        return content_num;
    }

    public void setContent_num(int content_num) {
        this.content_num = content_num;
    }

    public String getSingle_price() {
        return single_price;
    }

    public void setSingle_price(String single_price) {
        this.single_price = single_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}

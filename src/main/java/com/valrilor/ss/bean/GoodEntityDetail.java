/*
 * A serializable product detail record. It holds descriptive text, prices, a picture list, a
 * nested share object, a list of recommended goods, an optional hotel block, and package and
 * notice text. All prices are strings, and every nested object or list is null until its setter is
 * called.
 */
package com.valrilor.ss.bean;

import java.io.Serializable;
import java.util.List;

// 商品详情
public class GoodEntityDetail implements Serializable {
    /**
     * A fixed UID, so serialized instances stay readable while the fields remain compatible;
     * changing it breaks reading data written earlier.
     */
    private static final long serialVersionUID = -1253293065191357179L;
    private String auto_id;
    private String content_name;
    private String content_preprice;
    private String content_subtitle;
    private String content_unit;
    /**
     * The body is held as one string; any markup inside is not processed here.
     */
    private String content_body;
    private String content_tips;// 图格
    private String content_praise;// 赞
    private String content_price;// 商品原始价格
    /**
     * This has the List<Picture> type that BannerAdapter takes. That adapter loops through it
     * endlessly once it holds two or more pictures, and shows no pages for an empty list.
     */
    private List<Picture> picture;
    private Share share;
    /**
     * Recommended goods reuse GoodEntity, so each one carries the same string price fields.
     */
    private List<GoodEntity> prolike;// 推荐
    /**
     * A link string held apart from the nested Share object; the two are set independently.
     */
    private String share_link;

    /**
     * A nested hotel block, null until set, so check it before reading its coordinates or phone.
     */
    private HotelData hoteldata;
    private String package_content;// 套餐内容
    private String use_notice;// 使用须知
    private String app_sternl;

    public HotelData getHoteldata() {
        return hoteldata;
    }

    public void setHoteldata(HotelData hoteldata) {
        this.hoteldata = hoteldata;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public String getContent_price() {
        return content_price;
    }

    public void setContent_price(String content_price) {
        this.content_price = content_price;
    }

    public List<Picture> getPicture() {
        return picture;
    }

    public void setPicture(List<Picture> picture) {
        this.picture = picture;
    }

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

    public String getContent_subtitle() {
        return content_subtitle;
    }

    public void setContent_subtitle(String content_subtitle) {
        this.content_subtitle = content_subtitle;
    }

    public String getContent_unit() {
        return content_unit;
    }

    public void setContent_unit(String content_unit) {
        this.content_unit = content_unit;
    }

    public String getContent_body() {
        return content_body;
    }

    public void setContent_body(String content_body) {
        this.content_body = content_body;
    }

    public String getContent_tips() {
        return content_tips;
    }

    public void setContent_tips(String content_tips) {
        this.content_tips = content_tips;
    }

    public String getContent_praise() {
        return content_praise;
    }

    public void setContent_praise(String content_praise) {
        this.content_praise = content_praise;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public List<GoodEntity> getProlike() {
        return prolike;
    }

    public void setProlike(List<GoodEntity> prolike) {
        this.prolike = prolike;
    }

    public String getPackage_content() {
        return package_content;
    }

    public void setPackage_content(String package_content) {
        this.package_content = package_content;
    }

    public String getUse_notice() {
        return use_notice;
    }

    public void setUse_notice(String use_notice) {
        this.use_notice = use_notice;
    }

    public String getApp_sternl() {
        return app_sternl;
    }

    public void setApp_sternl(String app_sternl) {
        this.app_sternl = app_sternl;
    }
}

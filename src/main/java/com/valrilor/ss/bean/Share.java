/*
 * Holds the title, description, image and link of a share, all as strings. It is Serializable, so
 * it can be put in an Intent or Bundle extra. Nothing here checks that the link or the image is
 * well formed.
 */
package com.valrilor.ss.bean;

import java.io.Serializable;

// 分享内容
public class Share implements Serializable {

    private static final long serialVersionUID = 1L;
    private String share_title;
    private String share_desc;
    private String share_img;
    private String share_link;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }
}

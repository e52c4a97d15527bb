/*
 * A serializable wrapper for one image string, the value BannerAdapter passes to
 * ImageLoader.displayImage.
 */
package com.valrilor.ss.bean;

import java.io.Serializable;

public class Picture implements Serializable {
    private String content_img;

    public String getContent_img() {
        return content_img;
    }

    public void setContent_img(String content_img) {
        this.content_img = content_img;
    }
}

/*
 * A serializable holder for three contact strings: mobile, WeChat and QQ. Each getter returns
 * exactly what its setter stored, or null until set. The fixed serialVersionUID keeps serialized
 * instances readable while the fields stay compatible.
 */
package com.valrilor.ss.bean;

import java.io.Serializable;

// 联系方式
public class Contact implements Serializable {
    private static final long serialVersionUID = -5048150608090624865L;
    private String content_mobile;
    private String content_wechat;
    private String content_qq;

    public String getContent_mobile() {
        return content_mobile;
    }

    public void setContent_mobile(String content_mobile) {
        this.content_mobile = content_mobile;
    }

    public String getContent_wechat() {
        return content_wechat;
    }

    public void setContent_wechat(String content_wechat) {
        this.content_wechat = content_wechat;
    }

    public String getContent_qq() {
        return content_qq;
    }

    public void setContent_qq(String content_qq) {
        this.content_qq = content_qq;
    }
}

/*
 * Pairs a content_sn string with an int type; the type is 0 until set.
 */
package com.valrilor.ss.bean;

public class Pay {
    private String content_sn;
    private int type;

    public String getContent_sn() {
        return content_sn;
    }

    public void setContent_sn(String content_sn) {
        this.content_sn = content_sn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * A serializable account summary: an id, a user string, an avatar value in content_face and a
 * nickname in content_name. All are strings with plain accessors and are null until set.
 */
package com.valrilor.ss.bean;

import java.io.Serializable;

public class Member implements Serializable {
    /**
     * Fixed so serialized Member objects stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = -3162352419156714904L;
    private String auto_id;
    private String content_user;
    private String content_face;// 头像
    private String content_name;//呢称

    public String getContent_name() {
        return content_name;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getContent_user() {
        return content_user;
    }

    public void setContent_user(String content_user) {
        this.content_user = content_user;
    }

    public String getContent_face() {
        return content_face;
    }

    public void setContent_face(String content_face) {
        this.content_face = content_face;
    }
}

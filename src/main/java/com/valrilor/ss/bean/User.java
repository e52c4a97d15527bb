/*
 * The current user's account fields, all strings: id, user name, registration type, email, level
 * and group. Each one is null until set. The class does not implement Serializable.
 */
package com.valrilor.ss.bean;

/**
 * 当前用户对象
 */
public class User {
    private String s_id;
    private String m_user;
    /**
     * Stored as a string, so compare it with "1" or "2", not with numbers.
     */
    private String s_type; //1,是邮箱注册，2, 是手机注册
    private String m_email;
    private String m_level;
    private String m_group;

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getM_user() {
        return m_user;
    }

    public void setM_user(String m_user) {
        this.m_user = m_user;
    }

    public String getS_type() {
        return s_type;
    }

    public void setS_type(String s_type) {
        this.s_type = s_type;
    }

    public String getM_email() {
        return m_email;
    }

    public void setM_email(String m_email) {
        this.m_email = m_email;
    }

    public String getM_level() {
        return m_level;
    }

    public void setM_level(String m_level) {
        this.m_level = m_level;
    }

    public String getM_group() {
        return m_group;
    }

    public void setM_group(String m_group) {
        this.m_group = m_group;
    }
}

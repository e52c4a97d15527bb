/*
 * A plain holder filled from the server's answer. s_id and m_user stay null when the answer leaves
 * them out.
 */
package com.valrilor.ss.bean;

// 设备令牌；设备已登录时带 s_id 与手机号 m_user
public class Token {
    private String token;
    private String s_id;
    private String m_user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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
}

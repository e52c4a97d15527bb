/*
 * fastjson fills this from the error text of a failed request. A missing status leaves the int at
 * 0, and keys such as datalist are skipped.
 */
package com.valrilor.ss.bean;

// 业务错误：服务器返回的 status 与 msg（status 为 -1 表示需要重新登录）
public class ErrorBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

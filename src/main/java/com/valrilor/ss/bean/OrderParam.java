/*
 * Filled field by field before an order is sent. fastjson names each JSON key after its getter, so
 * getAuto_id writes auto_id, and renaming a getter changes the key that is sent. type is a number;
 * every other field is text.
 */
package com.valrilor.ss.bean;

// 下单参数，JSON 后 Base64 编码作为 datum 提交
public class OrderParam {
    private String auto_id;
    private String num;
    private String tel;
    private int type;
    private String cno;

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }
}

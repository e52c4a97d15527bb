/*
 * A serializable hotel record with name, address, phone, business hours and location values. The x
 * and y coordinates are strings and must be parsed before use, while content_z is an int that
 * stays 0 until set.
 */
package com.valrilor.ss.bean;

import java.io.Serializable;

// 旅游酒店
public class HotelData implements Serializable{
    /**
     * A fixed UID keeps serialized instances compatible as long as the fields stay the same.
     */
    private static final long serialVersionUID = 6407373407781255180L;
    private String content_name;
    private String content_address;
    private String content_tel;
    /**
     * The coordinates are text. Parsing them with Double.parseDouble throws NumberFormatException
     * on blank or non-numeric text, so check the value before converting it.
     */
    private String content_x;
    private String content_y;
    private int content_z;
    private String content_businesshours;

    public String getContent_businesshours() {
        return content_businesshours;
    }

    public void setContent_businesshours(String content_businesshours) {
        this.content_businesshours = content_businesshours;
    }

    public String getContent_name() {
        return content_name;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public String getContent_x() {
        return content_x;
    }

    public void setContent_x(String content_x) {
        this.content_x = content_x;
    }

    public String getContent_y() {
        return content_y;
    }

    public void setContent_y(String content_y) {
        this.content_y = content_y;
    }

    public int getContent_z() {
        return content_z;
    }

    public void setContent_z(int content_z) {
        this.content_z = content_z;
    }

    public String getContent_address() {
        return content_address;
    }

    public void setContent_address(String content_address) {
        this.content_address = content_address;
    }

    public String getContent_tel() {
        return content_tel;
    }

    public void setContent_tel(String content_tel) {
        this.content_tel = content_tel;
    }
}

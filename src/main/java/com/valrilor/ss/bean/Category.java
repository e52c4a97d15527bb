/*
 * A plain data holder for one category: a code and a module name, both kept as strings with simple
 * getters and setters.
 */
package com.valrilor.ss.bean;

// 优惠云仓的全部分类
public class Category {
    private String auto_code;
    private String modules_name;

    public String getAuto_code() {
        return auto_code;
    }

    public void setAuto_code(String auto_code) {
        this.auto_code = auto_code;
    }

    public String getModules_name() {
        return modules_name;
    }

    public void setModules_name(String modules_name) {
        this.modules_name = modules_name;
    }
}

/*
 * Holds two GoodEntity references, first and second, as one unit; either stays null until its
 * setter is called.
 */
package com.valrilor.ss.bean;

public class DoubleGoodEntity {
    private GoodEntity first;
    private GoodEntity second;

    public GoodEntity getFirst() {
        return first;
    }

    public void setFirst(GoodEntity first) {
        this.first = first;
    }

    public GoodEntity getSecond() {
        return second;
    }

    public void setSecond(GoodEntity second) {
        this.second = second;
    }
}

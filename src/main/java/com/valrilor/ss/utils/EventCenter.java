/*
 * An immutable pair of an int event code and data of any type, set once in the constructor and
 * only read after that.
 */
package com.valrilor.ss.utils;

/**
 * An event handed to onEventComming: a code and its data.
 */
public class EventCenter<T> {

    private final int eventCode;
    private final T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}

/*
 * Sends a new nickname under a request tag.
 */
package com.valrilor.ss.presenter;

public interface MotifyNickPresenter {
    void motifyNick(String requestTag, String nick);
}

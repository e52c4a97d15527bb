/*
 * Generic single-step contract: initialize with a request tag.
 */
package com.valrilor.ss.presenter;

public interface Presenter {

    void initialized(String requestTag);
}

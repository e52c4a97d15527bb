/*
 * Two calls, initialized and getKefu, each taking a request tag.
 */
package com.valrilor.ss.presenter;

public interface PersonalPresenter {

    void initialized(String requestTag);

    void getKefu(String requestTag);
}

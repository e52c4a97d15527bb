/*
 * Single request for update info, identified by a request tag.
 */
package com.valrilor.ss.presenter;

public interface HomePresenter {

    void getUpdateInfo(String requestTag);
}

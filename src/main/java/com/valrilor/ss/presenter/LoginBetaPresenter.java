/*
 * Logs in with a phone number and vcode, and requests that vcode.
 */
package com.valrilor.ss.presenter;

public interface LoginBetaPresenter {
    void toLogin(String requestTag, String phoneNum, String vcode);

    void getVcode(String requestTag, String phone);

}

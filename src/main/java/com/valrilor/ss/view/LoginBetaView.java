/*
 * SMS login contract: login receives the User, and getVcode takes no arguments.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.User;

/**
 * SMS-code login.
 */
public interface LoginBetaView extends BaseView {
    void login(User user);

    void getVcode();
}

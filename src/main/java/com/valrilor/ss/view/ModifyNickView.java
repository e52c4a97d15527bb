/*
 * Implemented by ModifyNickActivity, whose modifiedNick returns the new nickname to its caller.
 */
package com.valrilor.ss.view;

/**
 * Nickname change.
 */
public interface ModifyNickView extends BaseView {
    void modifiedNick();
}

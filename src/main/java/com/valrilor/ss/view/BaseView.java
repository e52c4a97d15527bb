/*
 * Extended by every screen contract here except CategoryContainerView, so a presenter holding one
 * of those views can always show loading and report errors.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.ErrorBean;

/**
 * What every presenter may ask of its screen: the loading and error views, the loading dialog and the server's business errors.
 */
public interface BaseView {
    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showDialogLoading(String msg);

    void dismissDialogLoading();

    void showBusinessError(ErrorBean error);
}

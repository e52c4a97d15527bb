/*
 * Drives the apply-back form. apply shows a blocking dialog and hands the fields to an interactor
 * that was created with this presenter as its listener. The interactor reports back through the
 * four listener callbacks. Each callback first dismisses the dialog, then either tells the view
 * the application went through or toasts the failure message.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.interactor.ApplyBackInteractor;
import com.valrilor.ss.interactor.impl.ApplyBackInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.presenter.ApplyBackPresenter;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.ApplyBackView;

public class ApplyBackPresenterImpl implements ApplyBackPresenter, BaseMultiLoadedListener<String> {

    private Context mContext;

    private ApplyBackView mApplyBackView;

    private ApplyBackInteractor mApplyBackInteractor;

    public ApplyBackPresenterImpl(Context context, ApplyBackView applyBackView) {
        this.mContext = context;
        this.mApplyBackView = applyBackView;
        // Passing this makes the presenter the receiver of the interactor's results, so results
        // reach onSuccess and the failure callbacks below.
        mApplyBackInteractor = new ApplyBackInteractorImpl(this);
    }

    @Override
    public void apply(String requestTag, String sn, String phone, String alipay, String reason) {
        mApplyBackView.showDialogLoading("正在提交...");
        mApplyBackInteractor.submit(requestTag, sn, phone, alipay, reason);
    }

    @Override
    public void onSuccess(int event_tag, String data) {
        mApplyBackView.dismissDialogLoading();
        mApplyBackView.hasApplied();
    }

    @Override
    public void onError(String msg) {
        mApplyBackView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext, msg, false);
    }

    @Override
    public void onException(String msg) {
        mApplyBackView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext, msg, false);
    }

    @Override
    public void onBusinessError(ErrorBean error) {
        mApplyBackView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext, error.getMsg(), false);
    }
}

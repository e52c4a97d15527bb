/*
 * Presents the nickname change screen: motifyNick shows a loading dialog and hands the tag and new
 * nickname to a ModifyNickInteractorImpl, which reports back through this object's
 * BaseMultiLoadedListener callbacks. Each callback first dismisses the dialog. Success tells the
 * view the nickname changed, while errors, exceptions and business errors become a toast.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.interactor.ModifyNickInteractor;
import com.valrilor.ss.interactor.impl.ModifyNickInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.presenter.MotifyNickPresenter;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.ModifyNickView;

/**
 * Description:修改昵称的业务层实现
 */

public class MotifyNickPresenterImpl implements MotifyNickPresenter , BaseMultiLoadedListener<String> {
    private Context mContext;
    private ModifyNickView mModifyNickView;
    private ModifyNickInteractor mModifyNickInteractor;

    public MotifyNickPresenterImpl(Context ctx, ModifyNickView view) {
        mContext = ctx;
        mModifyNickView = view;
        // The interactor is given this presenter as its listener, so every result of modify
        // arrives in the callbacks below.
        mModifyNickInteractor = new ModifyNickInteractorImpl(this);
    }

    @Override public void motifyNick(String tag,String nickname) {
        mModifyNickView.showDialogLoading("正在加载...");
        mModifyNickInteractor.modify(tag,nickname);
    }

    @Override public void onSuccess(int event_tag, String data) {
        mModifyNickView.dismissDialogLoading();
        mModifyNickView.modifiedNick();
    }

    @Override public void onError(String msg) {
        mModifyNickView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,msg,false);
    }

    @Override public void onException(String msg) {
        mModifyNickView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,msg,false);
    }

    @Override public void onBusinessError(ErrorBean error) {
        mModifyNickView.dismissDialogLoading();
        // Business errors toast the message carried inside the ErrorBean rather than a plain
        // string.
        CommonUtils.makeEventToast(mContext,error.getMsg(),false);
    }
}

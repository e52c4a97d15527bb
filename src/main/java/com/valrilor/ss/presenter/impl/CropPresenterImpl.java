/*
 * Uploads a cropped avatar image. upload shows a blocking dialog and gives the file path to an
 * interactor built with this presenter as its listener. Success closes the dialog and tells the
 * view the upload finished; each failure closes it and toasts the message.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.interactor.CropInteractor;
import com.valrilor.ss.interactor.impl.CropInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.presenter.CropPresenter;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.CropView;

public class CropPresenterImpl implements CropPresenter, BaseMultiLoadedListener<String> {
    private Context mContext;

    private CropView mCropView;

    private CropInteractor mCropInteractor;

    public CropPresenterImpl(Context context, CropView cropView) {
        this.mContext = context;
        this.mCropView = cropView;
        mCropInteractor = new CropInteractorImpl(this);
    }

    @Override
    public void upload(String path) {
        mCropView.showDialogLoading("正在上传头像....");
        mCropInteractor.uploadData(path);
    }

    @Override
    public void onSuccess(int event_tag, String data) {
        mCropView.dismissDialogLoading();
        mCropView.uploaded();
    }

    @Override
    public void onError(String msg) {
        mCropView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,msg,false);
    }

    @Override
    public void onException(String msg) {
        mCropView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,msg,false);
    }

    @Override
    public void onBusinessError(ErrorBean error) {
        mCropView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,error.getMsg(),false);
    }
}

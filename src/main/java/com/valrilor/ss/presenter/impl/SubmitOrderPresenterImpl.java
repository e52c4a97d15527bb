/*
 * Runs order submission and payment for the submit order screen through one
 * SubmitOrderInteractorImpl that reports to three listener roles. submitOrder fetches order info
 * and returns it through the BaseMultiLoadedListener callbacks to toSubmitOrder. pay is a two-step
 * chain: the interactor's pay result arrives in onCommonSuccess, which starts payment validation
 * with the returned content sn. Only onValidateSuccess passes the Alipay data to the view. The
 * loading dialog shown by pay stays up across both steps and is closed by whichever callback ends
 * the chain.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.bean.Alipay;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.Order;
import com.valrilor.ss.bean.Pay;
import com.valrilor.ss.interactor.SubmitOrderInteractor;
import com.valrilor.ss.interactor.impl.SubmitOrderInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.listeners.CommonLoadListener;
import com.valrilor.ss.listeners.PayValidateListener;
import com.valrilor.ss.presenter.SubmitOrderPresenter;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.SubmitOrderView;

/**
 * 提交订单的业务层实现
 */

public class SubmitOrderPresenterImpl implements SubmitOrderPresenter , BaseMultiLoadedListener<Order>,
    CommonLoadListener<Pay> , PayValidateListener<Alipay> {
    private Context mContext;
    private SubmitOrderView mSubmitOrderView;
    private SubmitOrderInteractor mSubmitOrderInteractor;

    public SubmitOrderPresenterImpl(Context ctx, SubmitOrderView view) {
        mContext = ctx;
        mSubmitOrderView = view;
        // This presenter is passed three times, as the order info listener, the pay listener and
        // the payment validation listener.
        mSubmitOrderInteractor = new SubmitOrderInteractorImpl(this,this,this);
    }

    /**
     * 提交订单
     *
     * @param requestTag
     * @param good_id
     * @param count
     * @param phoneNum
     * @param cno
     */
    @Override
    public void submitOrder(String requestTag, String good_id, String count, String phoneNum, String cno) {
        mSubmitOrderView.showDialogLoading("正在提交...");
        mSubmitOrderInteractor.getOrderInfo(requestTag,good_id,count,phoneNum,cno);
    }

    @Override public void onSuccess(int event_tag, Order data) {
        mSubmitOrderView.dismissDialogLoading();
        mSubmitOrderView.toSubmitOrder(data);
    }

    @Override public void onError(String msg) {
        mSubmitOrderView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,msg,false);
    }

    @Override public void onException(String msg) {
        mSubmitOrderView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,msg,false);
    }

    @Override public void onBusinessError(ErrorBean error) {
        mSubmitOrderView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,error.getMsg(),false);
    }

    @Override
    public void pay(String requestTag, String good_id, String count, String phoneNum, String cno) {
        mSubmitOrderView.showDialogLoading("正在提交...");
        mSubmitOrderInteractor.pay(requestTag,good_id,count,phoneNum,cno);
    }

    @Override public void onCommonSuccess(int event_tag, Pay data) {
        // The dialog is left open here because validation is still pending. The request tag is
        // fixed to PAYVALIDATE instead of reusing the caller's tag, and the type is fixed at 0.
        mSubmitOrderInteractor.validate("PAYVALIDATE",data.getContent_sn(),0);
    }

    @Override public void onCommonError(String msg) {
        mSubmitOrderView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,msg,false);
    }

    @Override public void onCommonException(String msg) {
        mSubmitOrderView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,msg,false);
    }

    /**
     * Ends the pay chain on success by closing the dialog that pay opened and handing the Alipay
     * data to the view.
     */
    @Override public void onValidateSuccess(Alipay data) {
        mSubmitOrderView.dismissDialogLoading();
        mSubmitOrderView.pay(data);
    }

    @Override public void onValidateError(String msg) {
        mSubmitOrderView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,msg,false);
    }

    @Override public void validatePay(String requestTag, int type) {}

    /**
     * Business errors from the pay step close the dialog and toast the ErrorBean message, so
     * validation is never started.
     */
    @Override public void onCommonBusError(ErrorBean bean){
        mSubmitOrderView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,bean.getMsg(),false);
    }
}

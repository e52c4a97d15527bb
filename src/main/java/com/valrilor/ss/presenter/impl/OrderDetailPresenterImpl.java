/*
 * Drives the order detail screen through one OrderDetailInteractorImpl that serves two requests.
 * loadDetail shows the view's inline loading state and fetches the order by auto_id. The result or
 * failure comes back through the BaseMultiLoadedListener callbacks, which hide that loading state
 * and then fill in the details or show the error. buy asks the interactor to validate the order sn
 * and type for payment. The PayValidateListener callbacks dismiss the loading dialog and then
 * either start payment with the returned Alipay data or toast the message.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.R;
import com.valrilor.ss.bean.Alipay;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.OrderDetail;
import com.valrilor.ss.interactor.OrderDetailInteractor;
import com.valrilor.ss.interactor.impl.OrderDetailInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.listeners.PayValidateListener;
import com.valrilor.ss.presenter.OrderDetailPresenter;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.OrderDetailView;

/**
 * 订单详情业务层实现
 */

public class OrderDetailPresenterImpl implements OrderDetailPresenter , BaseMultiLoadedListener<OrderDetail> ,
    PayValidateListener<Alipay> {
    private Context mContext;
    private OrderDetailView mOrderDetailView;
    private OrderDetailInteractor mOrderDetailInteractor;

    public OrderDetailPresenterImpl(Context ctx, OrderDetailView view) {
        mContext = ctx;
        mOrderDetailView = view;
        // This presenter is passed twice, once as the detail listener and once as the payment
        // validation listener.
        mOrderDetailInteractor = new OrderDetailInteractorImpl(this,this);
    }

    /**
     * 加载订单详情
     *
     * @param requestTag
     * @param event_tag
     * @param auto_id
     */
    @Override public void loadDetail(String requestTag,int event_tag, String auto_id) {
        mOrderDetailView.showLoading(mContext.getString(R.string.common_loading_message));
        mOrderDetailInteractor.getOrderDetail(requestTag,auto_id);
    }

    @Override
    public void buy(String requestTag, String sn, int type) {
        mOrderDetailInteractor.validate(requestTag,sn,type);
    }
    @Override public void onSuccess(int event_tag, OrderDetail data) {
        mOrderDetailView.hideLoading();
        mOrderDetailView.fillOrderDetail(data);
    }

    @Override public void onError(String msg) {
        mOrderDetailView.hideLoading();
        mOrderDetailView.showError(msg);
    }

    @Override public void onException(String msg) {
        mOrderDetailView.hideLoading();
        mOrderDetailView.showError(msg);
    }

    @Override public void onBusinessError(ErrorBean error) {
        mOrderDetailView.hideLoading();
        mOrderDetailView.showBusinessError(error);
    }

    /**
     * Validation results close the dialog-style loading rather than the inline one used by
     * loadDetail, because the two flows report through separate view states.
     */
    @Override public void onValidateSuccess(Alipay data) {
        mOrderDetailView.dismissDialogLoading();
        mOrderDetailView.pay(data);
    }

    @Override public void onValidateError(String msg) {
        mOrderDetailView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext,msg,false);
    }
}

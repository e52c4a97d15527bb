/*
 * Shows a blocking loading dialog and hands the code to an interactor. The interactor reports back
 * through this object's own listener methods, because the presenter registers itself when it
 * creates that interactor. Each of the four callbacks dismisses the dialog before doing anything
 * else, so no path out of a bind leaves the dialog up.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.interactor.BindCouponInteractor;
import com.valrilor.ss.interactor.impl.BindCouponInteractorImpl;
import com.valrilor.ss.listeners.CommonLoadListener;
import com.valrilor.ss.presenter.BindCouponPresenter;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.BindCouponView;

/**
 * A bound code goes to showBindSuccess; every failure closes the dialog and shows its message.
 */
public class BindCouponPresenterImpl implements BindCouponPresenter, CommonLoadListener<String> {

    private Context mContext;
    private BindCouponView mBindCouponView;
    private BindCouponInteractor mBindCouponInteractor;

    public BindCouponPresenterImpl(Context context, BindCouponView bindCouponView) {
        this.mContext = context;
        this.mBindCouponView = bindCouponView;
        mBindCouponInteractor = new BindCouponInteractorImpl(this);
    }

    @Override
    public void bind(String requestTag, String code) {
        // Shown before the request goes out; whichever callback fires later is what closes it.
        mBindCouponView.showDialogLoading("正在绑定...");
        mBindCouponInteractor.bindCoupon(requestTag, code);
    }

    @Override
    public void onCommonSuccess(int event_tag, String msg) {
        mBindCouponView.dismissDialogLoading();
        // The event tag and message are ignored, since success has only one outcome here.
        mBindCouponView.showBindSuccess();
    }

    @Override
    public void onCommonError(String msg) {
        mBindCouponView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext, msg, false);
    }

    @Override
    public void onCommonBusError(ErrorBean error) {
        mBindCouponView.dismissDialogLoading();
        // Business errors arrive as an ErrorBean, and only its message is toasted.
        CommonUtils.makeEventToast(mContext, error.getMsg(), false);
    }

    @Override
    public void onCommonException(String msg) {
        mBindCouponView.dismissDialogLoading();
        CommonUtils.makeEventToast(mContext, msg, false);
    }
}

/*
 * Loads the coupons usable for a good and quantity, and tracks the user's pick. loadDataList
 * always shows a loading view, since there is no swipe-refresh case. The interactor, built with
 * this presenter as its listener, reports back through onSuccess, which hands the whole list to
 * the view. All three failure paths end in showError with a plain message.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.R;
import com.valrilor.ss.bean.Coupondata;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.interactor.CouponSelectInteractor;
import com.valrilor.ss.interactor.impl.CouponSelectInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.presenter.CouponSelectPresenter;
import com.valrilor.ss.view.CouponSelectView;

import java.util.List;

public class CouponSelectPresenterImpl implements CouponSelectPresenter, BaseMultiLoadedListener<List<Coupondata>> {

    private Context mContext;
    private CouponSelectView mCouponSelectView;
    private CouponSelectInteractor mCouponListInteractor;

    public CouponSelectPresenterImpl(Context context, CouponSelectView couponSelectView) {
        this.mContext = context;
        this.mCouponSelectView = couponSelectView;
        mCouponListInteractor = new CouponSelectInteractorImpl(this);
    }

    @Override
    public void loadDataList(String requestTag, String good_id, String num) {
        // Clears any earlier loading view before showing a new one.
        mCouponSelectView.hideLoading();
        mCouponSelectView.showLoading(mContext.getString(R.string.common_loading_message));
        mCouponListInteractor.getDataList(requestTag, good_id, num);
    }

    @Override
    public void onSuccess(int event_tag, List<Coupondata> data) {
        mCouponSelectView.hideLoading();
        mCouponSelectView.loadCouponList(data);
    }

    @Override
    public void onError(String msg) {
        mCouponSelectView.hideLoading();
        mCouponSelectView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mCouponSelectView.hideLoading();
        mCouponSelectView.showError(msg);
    }

    @Override
    public void onBusinessError(ErrorBean error) {
        mCouponSelectView.hideLoading();
        // Business errors are reduced to their message here, unlike the coupon list, which passes
        // the whole ErrorBean.
        mCouponSelectView.showError(error.getMsg());
    }

    @Override
    public void onItemChecked(int postion, Coupondata item) {
        mCouponSelectView.onItemSelected(item, postion);
    }
}

/*
 * Loads pages of coupons into a list view. loadDataList shows a loading view unless the user is
 * swipe-refreshing, then asks the interactor, which was built with this presenter as its listener.
 * The result arrives in onSuccess, where event_tag decides whether the page replaces the list or
 * is appended. Every failure callback hides the loading view and hands the message or ErrorBean to
 * the view.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.R;
import com.valrilor.ss.bean.Coupondata;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.interactor.CouponListInteractor;
import com.valrilor.ss.interactor.impl.CouponListInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.presenter.CouponListPresenter;
import com.valrilor.ss.view.CouponListView;

import java.util.List;

public class CouponListPresenterImpl implements CouponListPresenter, BaseMultiLoadedListener<List<Coupondata>> {

    private Context mContext;
    private CouponListView mCouponListView;
    private CouponListInteractor mCouponListInteractor;

    public CouponListPresenterImpl(Context context, CouponListView couponListView) {
        this.mContext = context;
        this.mCouponListView = couponListView;
        mCouponListInteractor = new CouponListInteractorImpl(this);
    }

    @Override
    public void loadDataList(String requestTag, int event_tag, int page, boolean isSwipeRefresh) {
        // Clears any loading view still up from an earlier request before a new one may be shown.
        mCouponListView.hideLoading();
        if (!isSwipeRefresh) {
            mCouponListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        mCouponListInteractor.getDataList(requestTag, event_tag, page);
    }

    @Override
    public void onSuccess(int event_tag, List<Coupondata> data) {
        // An event_tag other than 266 or 276 leaves the list untouched; only the loading view is
        // hidden.
        mCouponListView.hideLoading();
        // 266: refresh, 276: load more
        if (event_tag == 266) {
            mCouponListView.refreshListData(data);
        } else if (event_tag == 276) {
            mCouponListView.addMoreListData(data);
        }
    }

    @Override
    public void onError(String msg) {
        mCouponListView.hideLoading();
        mCouponListView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mCouponListView.hideLoading();
        mCouponListView.showError(msg);
    }

    @Override
    public void onBusinessError(ErrorBean error) {
        mCouponListView.hideLoading();
        mCouponListView.showBusinessError(error);
    }
}

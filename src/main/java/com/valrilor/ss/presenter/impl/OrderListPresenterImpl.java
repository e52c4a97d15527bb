/*
 * Drives a paged order list. Each load asks the interactor for one page, and the interactor
 * reports back through this presenter. A successful result is routed by its event tag either to
 * replace the view's list or to append to it. Every outcome, success or failure, hides the loading
 * state before anything else reaches the view, and item clicks pass straight through to the view's
 * detail navigation.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.R;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.OrderItem;
import com.valrilor.ss.interactor.OrderListInteractor;
import com.valrilor.ss.interactor.impl.OrderListInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.presenter.OrderListPresenter;
import com.valrilor.ss.view.OrderListView;

import java.util.List;

/**
 * Serves both as the presenter the view calls and as the listener the interactor calls back, with
 * results typed as lists of OrderItem.
 */
public class OrderListPresenterImpl implements OrderListPresenter, BaseMultiLoadedListener<List<OrderItem>> {

    private Context mContext;
    private OrderListView mOrderListView;
    private OrderListInteractor mOrderListInteractor;

    public OrderListPresenterImpl(Context context, OrderListView orderListView) {
        this.mContext = context;
        this.mOrderListView = orderListView;
        // Results return through this presenter's listener methods.
        mOrderListInteractor = new OrderListInteractorImpl(this);
    }

    @Override
    public void loadDataList(String requestTag, int event_tag, int page, boolean isSwipeRefresh) {
        // Hides any indicator still showing so repeated loads do not stack; a swipe refresh then
        // shows no loading message.
        mOrderListView.hideLoading();
        if (!isSwipeRefresh) {
            mOrderListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        mOrderListInteractor.getDataList(requestTag, event_tag, page);
    }

    @Override
    public void onItemClickListener(int position, OrderItem orderItem) {
        // Position and item are forwarded as given; the presenter keeps no list of its own to
        // check them against.
        mOrderListView.navigateToDetail(position, orderItem);
    }

    @Override
    public void onSuccess(int event_tag, List<OrderItem> data) {
        // Tags other than 266 and 276 drop the data after hiding the loading state.
        mOrderListView.hideLoading();
        // 266: refresh, 276: load more
        if (event_tag == 266) {
            mOrderListView.refreshListData(data);
        } else if (event_tag == 276) {
            mOrderListView.addMoreListData(data);
        }
    }

    /**
     * Errors and exceptions are shown identically.
     */
    @Override
    public void onError(String msg) {
        mOrderListView.hideLoading();
        mOrderListView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mOrderListView.hideLoading();
        mOrderListView.showError(msg);
    }

    /**
     * The full ErrorBean goes to the view, not just its message.
     */
    @Override
    public void onBusinessError(ErrorBean error) {
        mOrderListView.hideLoading();
        mOrderListView.showBusinessError(error);
    }
}

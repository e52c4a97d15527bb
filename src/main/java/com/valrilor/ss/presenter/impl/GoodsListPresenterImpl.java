/*
 * Loads pages of goods into a list and routes taps to the detail screen. loadListData shows a
 * loading view unless a swipe refresh is running, then passes the keywords, page and category to
 * an interactor built with this presenter as its listener. onSuccess uses event_tag to replace or
 * extend the list. Every failure hides the loading view and forwards the message or ErrorBean to
 * the view.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.R;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.interactor.CommonListInteractor;
import com.valrilor.ss.interactor.impl.GoodsListInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.presenter.GoodsListPresenter;
import com.valrilor.ss.view.GoodsListView;

import java.util.List;

public class GoodsListPresenterImpl implements GoodsListPresenter, BaseMultiLoadedListener<List<GoodEntity>> {

    private Context mContext = null;
    private GoodsListView mGoodsListView = null;
    private CommonListInteractor mCommonListInteractor = null;

    public GoodsListPresenterImpl(Context context, GoodsListView goodsListView) {
        this.mContext = context;
        this.mGoodsListView = goodsListView;
        mCommonListInteractor = new GoodsListInteractorImpl(this);
    }

    @Override
    public void loadListData(String requestTag, int event_tag, final String keywords, final int page, final String categoryid, boolean isSwipeRefresh) {
        // Clears any loading view left from an earlier call, so a swipe refresh starts with none
        // shown.
        mGoodsListView.hideLoading();
        if (!isSwipeRefresh) {
            mGoodsListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        mCommonListInteractor.getCommonListData(requestTag, event_tag, keywords, page, categoryid);
    }

    @Override
    public void onItemClickListener(int position, GoodEntity goodEntity) {
        // Makes no request; the view is given both position and entity.
        mGoodsListView.navigateToDetail(position, goodEntity);
    }

    @Override
    public void onSuccess(int event_tag, List<GoodEntity> dataList) {
        // Other event_tag values only hide the loading view and drop the page.
        mGoodsListView.hideLoading();
        // 266: refresh, 276: load more
        if (event_tag == 266) {
            mGoodsListView.refreshListData(dataList);
        } else if (event_tag == 276) {
            mGoodsListView.addMoreListData(dataList);
        }
    }

    @Override
    public void onError(String msg) {
        mGoodsListView.hideLoading();
        mGoodsListView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mGoodsListView.hideLoading();
        mGoodsListView.showError(msg);
    }

    @Override
    public void onBusinessError(ErrorBean error) {
        mGoodsListView.hideLoading();
        mGoodsListView.showBusinessError(error);
    }
}

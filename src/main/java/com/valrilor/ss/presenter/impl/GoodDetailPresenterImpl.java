/*
 * Presents a good's detail screen and its side actions. One interactor serves them all and is
 * given three listeners: this presenter for the detail itself, LikeLoadListener for the like count
 * and ShareLoadListener for share info. The detail load uses the view's page loading state and
 * shows failures with showError, while like and share use a blocking dialog and report failures as
 * toasts. buy makes no request; it only hands a detail to the view for order submission.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.R;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.GoodEntityDetail;
import com.valrilor.ss.bean.Share;
import com.valrilor.ss.interactor.GoodDetailInteractor;
import com.valrilor.ss.interactor.impl.GoodDetailInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.presenter.GoodDetailPresenter;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.GoodDetailView;

public class GoodDetailPresenterImpl implements GoodDetailPresenter,
        BaseMultiLoadedListener<GoodEntityDetail> {

    private Context mContext;

    private GoodDetailView mGoodDetailView;

    private GoodDetailInteractor mGoodDetailInteractor;

    public GoodDetailPresenterImpl(Context context, GoodDetailView goodDetailView) {
        this.mContext = context;
        this.mGoodDetailView = goodDetailView;
        // The inner listeners are non-static, so they reach mGoodDetailView and mContext of this
        // presenter; the context is also given to the interactor.
        mGoodDetailInteractor = new GoodDetailInteractorImpl(this, new LikeLoadListener(), new ShareLoadListener(), context);
    }

    @Override
    public void loadDetail(String requestTag, int event_tag, String auto_code, String good_id) {
        // Unlike the list presenters, there is no hideLoading first. The loading state is cleared
        // in onSuccess or in any of the three failure callbacks.
        mGoodDetailView.showLoading(mContext.getString(R.string.common_loading_message));
        mGoodDetailInteractor.getGoodDetail(requestTag, event_tag, auto_code, good_id);
    }

    @Override
    public void buy(GoodEntityDetail goodEntityDetail) {
        // No network call is made; the given detail goes straight to the view's order submission
        // step.
        mGoodDetailView.toSubmitOrder(goodEntityDetail);
    }

    @Override
    public void onSuccess(int event_tag, GoodEntityDetail data) {
        mGoodDetailView.hideLoading();
        mGoodDetailView.initDetailInfo(data);
    }

    @Override
    public void onError(String msg) {
        mGoodDetailView.hideLoading();
        mGoodDetailView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mGoodDetailView.hideLoading();
        mGoodDetailView.showError(msg);
    }

    @Override
    public void onBusinessError(ErrorBean error) {
        // Business errors show only their message, on the same path as other failures.
        mGoodDetailView.hideLoading();
        mGoodDetailView.showError(error.getMsg());
    }

    @Override
    public void like(String requestTag, String id, String deviceid) {
        // Dismissed by LikeLoadListener on success or any failure.
        mGoodDetailView.showDialogLoading("正在加载...");
        mGoodDetailInteractor.dianzan(requestTag, id, deviceid);
    }

    @Override
    public void share(String requestTag, String auto_id) {
        // Dismissed by ShareLoadListener whatever the outcome.
        mGoodDetailView.showDialogLoading("正在加载...");
        mGoodDetailInteractor.getShareInfo(requestTag, auto_id);
    }

    @Override
    public void getCoupons(String requestTag) {
        // Unlike like and share, no dialog is opened before this call.
        mGoodDetailInteractor.coupone(requestTag);
    }

    /**
     * Like the coupons, shows only the server's message.
     */
    @Override
    public void collect(String requestTag, String good_id) {
        mGoodDetailInteractor.collect(requestTag, good_id);
    }

    /**
     * Receives the like result as an Integer and passes it to the view's like count after closing
     * the dialog opened in like.
     */
    private class LikeLoadListener implements BaseMultiLoadedListener<Integer> {

        @Override
        public void onSuccess(int event_tag, Integer data) {
            mGoodDetailView.dismissDialogLoading();
            mGoodDetailView.likenum(data);
        }

        @Override
        public void onError(String msg) {
            mGoodDetailView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onException(String msg) {
            mGoodDetailView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onBusinessError(ErrorBean error) {
            mGoodDetailView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, error.getMsg(), false);
        }
    }

    /**
     * Receives the share info requested by share and hands the Share object to the view. Its
     * failures mirror LikeLoadListener's: close the dialog, then toast.
     */
    private class ShareLoadListener implements BaseMultiLoadedListener<Share> {

        @Override
        public void onSuccess(int event_tag, Share data) {
            mGoodDetailView.dismissDialogLoading();
            mGoodDetailView.shareInfo(data);
        }

        @Override
        public void onError(String msg) {
            mGoodDetailView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onException(String msg) {
            mGoodDetailView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onBusinessError(ErrorBean error) {
            mGoodDetailView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, error.getMsg(), false);
        }
    }

}

/*
 * Feeds the splash screen with the category list and a token, both requested from one
 * SplashInteractorImpl with null as the request tag. Neither request shows a loading indicator, so
 * the callbacks only pass results on: categories through the BaseMultiLoadedListener callbacks and
 * the token through the CommonLoadListener callbacks. Plain errors and exceptions from either
 * request both toast the message and call showException. Business errors go to showBusinessError
 * without a toast.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.bean.Category;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.Token;
import com.valrilor.ss.interactor.SplashInteractor;
import com.valrilor.ss.interactor.impl.SplashInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.listeners.CommonLoadListener;
import com.valrilor.ss.presenter.SpalshPresenter;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.SplashView;

import java.util.List;

public class SplashPresenterImpl implements SpalshPresenter ,BaseMultiLoadedListener<List<Category>> ,
    CommonLoadListener<Token> {
    private Context mContext;
    private SplashView mSplashView;
    private SplashInteractor mSplashInteractor;

    public SplashPresenterImpl(Context ctx, SplashView splashView) {
        mContext = ctx;
        mSplashView = splashView;
        mSplashInteractor = new SplashInteractorImpl(this,this);
    }

    @Override public void loadCategoryList(int event_tag) {
        mSplashInteractor.getCategory(null,event_tag);
    }

    @Override public void getToken() {
        // The token request is keyed by the device ID that CommonUtils reads from the stored
        // context.
        mSplashInteractor.getToken(null, CommonUtils.getDeviceID(mContext));
    }

    @Override public void onCommonSuccess(int event_tag, Token data) {
        mSplashView.initToken(data);
    }

    @Override public void onCommonError(String msg) {
        CommonUtils.makeEventToast(mContext, msg, false);
        mSplashView.showException(msg);
    }

    @Override public void onCommonException(String msg) {
        CommonUtils.makeEventToast(mContext, msg, false);
        mSplashView.showException(msg);
    }

    @Override public void onSuccess(int event_tag, List<Category> data) {
        mSplashView.initCategoryList(data);
    }

    @Override public void onError(String msg) {
        CommonUtils.makeEventToast(mContext,msg,false);
        mSplashView.showException(msg);
    }

    @Override public void onException(String msg) {
        CommonUtils.makeEventToast(mContext,msg,false);
        mSplashView.showException(msg);
    }

    /**
     * Business errors from both requests take the same path, so the view cannot tell from this
     * call alone which request failed.
     */
    @Override public void onBusinessError(ErrorBean error) {
        mSplashView.showBusinessError(error);
    }

    @Override public void onCommonBusError(ErrorBean error) {
        mSplashView.showBusinessError(error);
    }
}

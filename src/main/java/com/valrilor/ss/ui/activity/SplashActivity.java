/*
 * Runs the splash screen's startup chain: it asks the presenter for a token, stores what comes
 * back, loads the category list, and then leaves for the next screen. The steps go in this order:
 * initViewsAndEvents calls getToken, the presenter answers through initToken, which calls
 * loadCategoryList, and the presenter answers through initCategoryList, which schedules toMain. A
 * null token or null category list stops the chain, and the splash screen stays up.
 */
package com.valrilor.ss.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.valrilor.ss.EltApplication;
import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.Category;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.Token;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;
import com.valrilor.ss.presenter.SpalshPresenter;
import com.valrilor.ss.presenter.impl.SplashPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.utils.log.LogUtils;
import com.valrilor.ss.view.SplashView;

import java.util.List;

public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Assigned in initViewsAndEvents before the first request, so it is set by the time initToken
     * uses it for the category call.
     */
    private SpalshPresenter mSpalshPresenter;

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_splash_layout;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The activity is passed as both constructor arguments, and results return through the
        // SplashView callbacks below.
        mSpalshPresenter = new SplashPresenterImpl(this, this);
        mSpalshPresenter.getToken();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    public void initCategoryList(List<Category> categoryList) {
        LogUtils.d(categoryList);
        // A null list only logs the failure: nothing retries, and no navigation happens.
        if (categoryList != null) {
            EltApplication.getInstance().saveCategory(categoryList);
            // The next screen opens two seconds after the categories are saved, so the splash
            // stays visible at least that long after loading ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMain();
                }
            }, 2000);
        } else {
            LogUtils.d("获取分类失败！");
        }
    }

    private void toMain() {
        // A missing key defaults to true, so on a fresh install with nothing stored the guide
        // screen opens instead of the main screen.
        boolean isFistUse = EltPref.getSharedPreferences().getBoolean(
                EltPrefSettings.FIRST_LOGIN.getId(), true);
        if (isFistUse) {
            readyGo(GuideActivity.class);
        } else {
            readyGo(MainActivity.class);
        }
        // Finishing here keeps Back on the next screen from returning to the splash.
        finish();
    }

    @Override
    public void initToken(Token token) {
        // A null token ends the chain here, so no categories are loaded and toMain is never
        // reached.
        if (token != null) {
            try {
                LogUtils.d("获取token成功");
                // Each value is written only when non-empty, so an empty field from the server
                // leaves any earlier stored value in place.
                if (!CommonUtils.isEmpty(token.getToken())) {
                    EltPref.savePreference(EltPrefSettings.USER_TOKEN, token.getToken(), true);
                }
                if (!CommonUtils.isEmpty(token.getS_id())) {
                    EltPref.savePreference(EltPrefSettings.USER_S_ID, token.getS_id(), true);
                }
                if (!CommonUtils.isEmpty(token.getM_user())) {
                    EltPref.savePreference(EltPrefSettings.USER_PHONE_NUM, token.getM_user(), true);
                }
                // Categories are requested only after the token values are stored. An exception
                // from any step in this block is printed and skips this request.
                mSpalshPresenter.loadCategoryList(286);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showBusinessError(ErrorBean error) {
        CommonUtils.makeEventToast(this, error.getMsg(), false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 2000);
    }

    @Override
    public void showException(String msg) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 2000);
    }

}

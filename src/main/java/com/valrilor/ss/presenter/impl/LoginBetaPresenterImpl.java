/*
 * Handles phone and vcode login. toLogin opens a blocking dialog and asks the interactor to log
 * in. The User result comes back through the BaseMultiLoadedListener callbacks, which save the
 * session id and phone number before telling the view. getVcode opens no dialog; its result comes
 * back through the CommonLoadListener callbacks, where only failures are shown, as toasts.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.User;
import com.valrilor.ss.interactor.LoginBetaInteractor;
import com.valrilor.ss.interactor.impl.LoginBetaInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.listeners.CommonLoadListener;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;
import com.valrilor.ss.presenter.LoginBetaPresenter;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.LoginBetaView;

public class LoginBetaPresenterImpl implements LoginBetaPresenter, BaseMultiLoadedListener<User>, CommonLoadListener<String> {

    private Context mContext;

    private LoginBetaView mLoginBetaView;

    private LoginBetaInteractor mLoginBetaInteractor;

    public LoginBetaPresenterImpl(Context context, LoginBetaView loginBetaView) {
        this.mContext = context;
        this.mLoginBetaView = loginBetaView;
        // this fills both listener parameters, since the class implements both listener
        // interfaces, one for each of the two requests.
        mLoginBetaInteractor = new LoginBetaInteractorImpl(this, this);
    }

    @Override
    public void toLogin(String requestTag, String phoneNum, String vcode) {
        mLoginBetaView.showDialogLoading("正在登陆...");
        mLoginBetaInteractor.requestLogin(requestTag, phoneNum, vcode);
    }

    @Override
    public void getVcode(String requestTag, String phone) {
        mLoginBetaInteractor.getVcode(requestTag, phone);
    }

    @Override
    public void onSuccess(int event_tag, User user) {
        mLoginBetaView.dismissDialogLoading();
        // With a null user the dialog closes and nothing else happens; the view is not told to log
        // in.
        if (user != null) {
            try {
                // Saved before login is called. If either save throws, the exception is printed
                // and the view is never told of the login.
                EltPref.savePreference(EltPrefSettings.USER_S_ID, user.getS_id(), true);
                EltPref.savePreference(EltPrefSettings.USER_PHONE_NUM, user.getM_user(), true);
                mLoginBetaView.login(user);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(String msg) {
        CommonUtils.makeEventToast(mContext, msg,false);
        mLoginBetaView.dismissDialogLoading();
    }

    @Override
    public void onException(String msg) {
        CommonUtils.makeEventToast(mContext, msg,false);
        mLoginBetaView.dismissDialogLoading();
    }

    @Override
    public void onBusinessError(ErrorBean error) {
        CommonUtils.makeEventToast(mContext, error.getMsg(),false);
        mLoginBetaView.dismissDialogLoading();
    }

    @Override
    public void onCommonSuccess(int event_tag, String data) {

    }

    @Override
    public void onCommonError(String msg) {
        CommonUtils.makeEventToast(mContext, msg,false);
    }

    @Override
    public void onCommonException(String msg) {
        CommonUtils.makeEventToast(mContext, msg,false);
    }

    @Override
    public void onCommonBusError(ErrorBean error) {
        CommonUtils.makeEventToast(mContext, error.getMsg(),false);
    }
}

/*
 * Sends the installed versionCode to an interactor as a string and gets the server's update info
 * back through its own listener methods. Only a strictly newer server version raises a dialog, and
 * then only if the context is not a finishing activity. The dialog's download button opens the
 * returned URL with an ACTION_VIEW intent. Errors, business errors and exceptions are all dropped
 * without any message.
 */
package com.valrilor.ss.presenter.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.UpdateInfo;
import com.valrilor.ss.interactor.HomeInteractor;
import com.valrilor.ss.interactor.impl.HomeInteractorImpl;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.presenter.HomePresenter;

/**
 * 版本更新检测：服务器版本号大于本应用的 versionCode 时弹框提示下载，其余情况（包括出错）不提示。
 */
public class HomePresenterImpl implements HomePresenter, BaseMultiLoadedListener<UpdateInfo> {

    private Context mContext;
    private HomeInteractor mHomeInteractor;

    public HomePresenterImpl(Context context) {
        this.mContext = context;
        mHomeInteractor = new HomeInteractorImpl(this);
    }

    @Override
    public void getUpdateInfo(String requestTag) {
        mHomeInteractor.requestUpate(requestTag, String.valueOf(getVersionCode()));
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup reports version 0, so any positive server version then counts as
            // newer.
            return 0;
        }
    }

    @Override
    public void onSuccess(int eventTag, final UpdateInfo data) {
        // Equal versions do not prompt: server 12 against installed 12 returns here, while 13
        // against 12 goes on to the dialog.
        if (data.getVersion() <= getVersionCode()) {
            return;
        }
        // The dialog needs a live window.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本" + (data.getVersion_name() == null ? "" : data.getVersion_name()))
                .setMessage(data.getContent())
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl())));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onBusinessError(ErrorBean error) {
    }

    @Override
    public void onException(String msg) {
    }
}

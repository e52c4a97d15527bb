/*
 * Fills in BaseView for every screen. Loading and error messages replace the loading target view,
 * business errors become a toast, and blocking work shows one modal progress dialog. The toolbar
 * is wired inside setContentView, which BaseAppCompatActivity.onCreate calls before
 * initViewsAndEvents, so subclasses find it ready.
 */
package com.valrilor.ss.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toolbar;

import com.valrilor.ss.R;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.BaseView;

/**
 * A screen with the common toolbar (when its layout includes one) as its action bar, whose back
 * button closes the screen, and with the BaseView answers every presenter may call.
 */
public abstract class BaseActivity extends BaseAppCompatActivity implements BaseView {

    protected Toolbar mToolbar;
    private ProgressDialog mProgressDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout may lack this id; then mToolbar stays null and no action bar is set.
        mToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        if (mToolbar != null) {
            setActionBar(mToolbar);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void showLoading(String msg) {
        toggleShowLoading(true, msg);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, null);
    }

    @Override
    public void showException(String msg) {
        toggleShowError(true, msg, null);
    }

    @Override
    public void showBusinessError(ErrorBean error) {
        // A business error leaves the content in place and only shows its message as a toast.
        CommonUtils.makeEventToast(this, error.getMsg(), false);
    }

    @Override
    public void showDialogLoading(String msg) {
        // One dialog is created lazily and reused. The user cannot cancel it, so the caller must
        // call dismissDialogLoading.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    @Override
    public void dismissDialogLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The listener runs on any dismissal: the button, or back and outside taps when cancelable is
     * true.
     */
    protected void showMessageDialog(boolean cancelable, String msg, DialogInterface.OnDismissListener listener) {
        new AlertDialog.Builder(this).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton("确定", null).setOnDismissListener(listener).show();
    }

    /**
     * Here the listener runs only for the button; dismissing another way calls nothing.
     */
    protected void showMessageDialog(boolean cancelable, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton("确定", listener).show();
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing, so it is not left attached to a destroyed window.
        dismissDialogLoading();
        super.onDestroy();
    }
}

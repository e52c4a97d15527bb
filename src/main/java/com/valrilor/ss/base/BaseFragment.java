/*
 * Fills in BaseView for pages the same way BaseActivity does, with the dialog built on the host
 * activity. The view goes through inflation, binding, the loading controller and
 * initViewsAndEvents. onDestroyView cancels the page's tagged requests and unbinds the views.
 * onActivityCreated and the first visible hint each call initPrepare, and whichever comes second
 * calls onFirstUserVisible. Loading therefore waits until the views exist and the page is shown.
 */
package com.valrilor.ss.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.http.VolleyHelper;
import com.valrilor.ss.loading.VaryViewHelperController;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.view.BaseView;

/**
 * A page of a ViewPager that loads lazily: onFirstUserVisible runs once, when the page is first
 * shown with its views ready; later showings and hidings call onUserVisible and onUserInvisible.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected String TAG_LOG = null;
    protected Context mContext = null;

    /**
     * isFirstVisible and isFirstInvisible each mark whether the first hint of their kind is still
     * to come. isPrepared records that one of the two initPrepare calls has already happened.
     */
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private boolean isPrepared;
    private VaryViewHelperController mVaryViewHelperController = null;
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContentViewLayoutID() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding before the controller is made lets getLoadingTargetView return a bound field.
        ButterKnife.bind(this, view);
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two calls to initPrepare; the first visible hint in setUserVisibleHint makes
        // the other.
        initPrepare();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests tagged with the class's simple name once the views are gone, so no
        // callback reaches unbound views.
        VolleyHelper.getInstance().getRequestQueue().cancelAll(TAG_LOG);
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page shown first: the visible hint makes initPrepare set isPrepared, then
        // onActivityCreated calls it again and onFirstUserVisible runs. Page off screen:
        // onActivityCreated sets isPrepared, and the first visible hint later runs
        // onFirstUserVisible.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else if (isFirstInvisible) {
            isFirstInvisible = false;
        } else {
            onUserInvisible();
        }
    }

    /** Runs onFirstUserVisible at the second of its two calls: views ready and page shown. */
    private synchronized void initPrepare() {
        if (isPrepared) {
            // isPrepared stays true afterwards, so any later initPrepare call runs
            // onFirstUserVisible again. An example is onActivityCreated after the view is
            // recreated.
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showLoading(msg);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showError(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showNetworkError(onClickListener);
        } else {
            mVaryViewHelperController.restore();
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
        // mContext is set in onAttach and is null before it.
        CommonUtils.makeEventToast(mContext, error.getMsg(), false);
    }

    @Override
    public void showDialogLoading(String msg) {
        if (mProgressDialog == null) {
            // The dialog is built on the host activity and reused for later calls; the user cannot
            // cancel it.
            mProgressDialog = new ProgressDialog(getActivity());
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

    /** First time the page is shown with its views ready: load here. */
    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    /**
     * Null when the page has no view to swap; the toggle methods then do nothing.
     */
    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract int getContentViewLayoutID();

    /** No event bus is wired: no page asks for one. */
    protected abstract void onEventComming(EventCenter eventCenter);

    protected abstract boolean isBindEventBusHere();
}

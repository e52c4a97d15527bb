/*
 * Runs the shared screen startup in a fixed order: the opening transition, the extras, the window
 * flags, the layout with its bound views, the network receiver, and last initViewsAndEvents.
 * setContentView triggers onContentChanged, which binds the views and builds the loading
 * controller, so getLoadingTargetView may return a bound view. Network broadcasts pass through an
 * observer to onNetworkConnected and onNetworkDisConnected, which subclasses override. onDestroy
 * undoes the setup: it cancels the requests tagged with the class's simple name, unregisters the
 * receiver and unbinds the views.
 */
package com.valrilor.ss.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.valrilor.ss.R;
import com.valrilor.ss.http.VolleyHelper;
import com.valrilor.ss.loading.VaryViewHelperController;
import com.valrilor.ss.netstatus.NetChangeObserver;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.utils.EventCenter;

/**
 * Base of every screen: sets the layout and binds its views, hands the extras on, follows the
 * network state, runs the page transitions and swaps the loading and error views in for the
 * screen's loading target view.
 */
public abstract class BaseAppCompatActivity extends FragmentActivity {

    /**
     * Page transition of a screen.
     */
    public enum TransitionMode {
        /**
         * This is the only mode. getOverridePendingTransitionMode must return it for a transition
         * to play.
         */
        RIGHT
    }

    /**
     * onCreate sets this to the class's simple name, and onDestroy cancels Volley requests
     * carrying it as their tag. A request must carry this tag to be cancelled with the screen.
     */
    protected String TAG_LOG = null;
    protected Context mContext = null;

    /**
     * Stays null when getLoadingTargetView returns null; the toggle methods then do nothing.
     */
    private VaryViewHelperController mVaryViewHelperController = null;

    private final NetChangeObserver mNetChangeObserver = new NetChangeObserver() {
        @Override
        public void onNetConnected(NetUtils.NetType type) {
            onNetworkConnected(type);
        }

        @Override
        public void onNetDisConnect() {
            onNetworkDisConnected();
        }
    };

    private final BroadcastReceiver mNetStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast calls one of the two hooks, even when the state is the same as at the
            // last broadcast.
            if (NetUtils.isNetworkConnected(context)) {
                mNetChangeObserver.onNetConnected(NetUtils.getNetworkType(context));
            } else {
                mNetChangeObserver.onNetDisConnect();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is chosen at the very start of onCreate. Both overrides are needed,
        // because the default mode is null and fails the RIGHT check.
        if (toggleOverridePendingTransition() && getOverridePendingTransitionMode() == TransitionMode.RIGHT) {
            overridePendingTransition(R.anim.right_in, 0);
        }
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView and initViewsAndEvents, so fields set in
        // getBundleExtras are ready for both. A screen started without extras never gets the call.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        mContext = this;
        TAG_LOG = this.getClass().getSimpleName();
        if (isApplyStatusBarTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (isApplyKitKatTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // A layout id of 0 stops the screen at once with an exception.
        if (getContentViewLayoutID() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // This call runs BaseActivity's toolbar setup and onContentChanged before it returns.
        setContentView(getContentViewLayoutID());
        // The receiver is registered after the layout, so the network hooks never run before the
        // views exist. onDestroy unregisters it.
        registerReceiver(mNetStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initViewsAndEvents();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Binds the annotated fields every time the content changes, before the loading controller
        // reads the target view.
        ButterKnife.bind(this);
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This is called after super.finish so the exit animation replaces the default one for
        // this close.
        if (toggleOverridePendingTransition() && getOverridePendingTransitionMode() == TransitionMode.RIGHT) {
            overridePendingTransition(0, R.anim.right_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending requests tagged with TAG_LOG, so their callbacks do not reach a
        // destroyed screen.
        VolleyHelper.getInstance().getRequestQueue().cancelAll(TAG_LOG);
        unregisterReceiver(mNetStateReceiver);
        ButterKnife.unbind(this);
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGo(Intent intent) {
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Each toggle method works the same way: when toggle is true it swaps in the loading or error
     * layout for the target view, and when false it puts the target back. All three share one
     * restore.
     */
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

    /**
     * The network-error text comes from resources, so this method takes no message.
     */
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

    /** The extras the screen was started with (called only when there are some). */
    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    /** The view the loading and error views stand in for; null for none. */
    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    /** No event bus is wired: no screen asks for one (isBindEventBusHere is false everywhere). */
    protected void onEventComming(EventCenter eventCenter) {
    }

    /**
     * Runs on the main thread, like the receiver that calls it.
     */
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    protected void onNetworkDisConnected() {
    }

    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    protected boolean isBindEventBusHere() {
        return false;
    }

    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * Returning null here keeps the transitions off even when toggleOverridePendingTransition
     * returns true.
     */
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}

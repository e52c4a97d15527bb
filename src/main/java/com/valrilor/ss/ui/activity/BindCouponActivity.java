package com.valrilor.ss.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity.TransitionMode;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.netstatus.NetUtils.NetType;
import com.valrilor.ss.presenter.BindCouponPresenter;
import com.valrilor.ss.presenter.impl.BindCouponPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.BindCouponView;
import com.valrilor.ss.widgets.input.MaterialEditText;

/**
 * Screen for binding a coupon; the bind action starts from the options menu item added in
 * onCreateOptionsMenu.
 */
public class BindCouponActivity extends BaseActivity implements BindCouponView {

	BindCouponPresenter presenter;
	@Bind(R.id.bind_coupon_edit)
	MaterialEditText mCouponEdit;

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected void onNetworkConnected(NetType type) {
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_bind_coupon;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void initViewsAndEvents() {
		setTitle("绑定优惠券");
		presenter = new BindCouponPresenterImpl(this,this);
	}

	@Override
	protected void onNetworkDisConnected() {
	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}

	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return true;
	}

	@Override
	protected TransitionMode getOverridePendingTransitionMode() {
		return TransitionMode.RIGHT;
	}

	@Override
	public void showBusinessError(ErrorBean error) {
		
	}
	@Override
	public void showBindSuccess() {
		CommonUtils.makeEventToast(this, "成功绑定", false);
		// After the toast, finish closes this screen, so a successful bind returns the user to the
		// previous activity.
		finish();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single item with id Menu.FIRST and order 200; SHOW_AS_ACTION_ALWAYS keeps it in the
        // action bar instead of the overflow menu.
        MenuItem item = menu.add(Menu.NONE, Menu.FIRST, 200, "绑定");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new BindMenuClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }
}

/*
 * Handles login by phone number and verification code, built on BaseActivity's template hooks.
 * ButterKnife binds the views. The login button goes through onClick and the code button through
 * vcodeClick. Both paths check that the trimmed fields are not empty, then pass the request to
 * LoginBetaPresenter. Requesting a code starts a 120-second countdown that disables the code
 * button and shows the seconds left. When the presenter reports success through login, the screen
 * returns RESULT_OK and closes.
 */
package com.valrilor.ss.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.GoodEntityDetail;
import com.valrilor.ss.bean.User;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.presenter.LoginBetaPresenter;
import com.valrilor.ss.presenter.impl.LoginBetaPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.view.LoginBetaView;
import com.valrilor.ss.widgets.input.MaterialEditText;

public class LoginActivityBeta extends BaseActivity implements View.OnClickListener,LoginBetaView {

	/**
	 * Left package-visible because the generated binder assigns these fields directly.
	 */
	@Bind(R.id.phone_edit)
	MaterialEditText mPhoneEdit;
	@Bind(R.id.login_btn)
	Button mLoginBtn;
	@Bind(R.id.vcode_btn)
	Button mVcodeBtn;
	@Bind(R.id.vcode_edit)
	MaterialEditText mVcodeEdit;
	
	/**
	 * Created in initViewsAndEvents, which passes this activity as both constructor arguments.
	 */
	private LoginBetaPresenter mLoginBetaPresenter;
	
	/**
	 * Counts down 120000 ms in 1000 ms ticks; created together with the presenter in
	 * initViewsAndEvents.
	 */
	private TimeCount time;
	
	public static final String GOOD_DETAIL = "good_item_detail";
	
	private GoodEntityDetail mDetail;
	
	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}
	@Override
	protected void getBundleExtras(Bundle extras) {
		// Casts the serialized GOOD_DETAIL extra back to its type.
		mDetail = (GoodEntityDetail) extras.getSerializable(GOOD_DETAIL);
	}
	@Override
	protected int getContentViewLayoutID() {
		return R.layout.act_login_beta;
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
		setTitle(R.string.login);
		mLoginBtn.setOnClickListener(this);
		time = new TimeCount(120000, 1000);
        mLoginBetaPresenter = new LoginBetaPresenterImpl(this, this);
	}
	

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {
		
	}
	@Override
	protected void onNetworkDisConnected() {
		
	}

	@Override
	protected void onDestroy() {
		// The countdown would go on updating this screen's button after it is gone.
		time.cancel();
		super.onDestroy();
	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}
	@Override
	protected boolean isBindEventBusHere() {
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
	public void showBusinessError(ErrorBean errorBean) {
		
	}
	
	@Override
	public void onClick(View view) {
		// Only the login button is routed here; the code button's click is wired by the binder to
		// vcodeClick.
		switch (view.getId()) {
		case R.id.login_btn:
			checkLogin();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Trims first, so input that is only whitespace counts as empty; the phone is checked before
	 * the code, so with both empty only the phone hint is shown.
	 */
	private void checkLogin() {
		String phone = mPhoneEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(phone)) {
			CommonUtils.makeEventToast(this, getString(R.string.phone_num_none_hint), false);
			return;
		}
		String vcode = mVcodeEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(vcode)) {
			CommonUtils.makeEventToast(this, getString(R.string.vcode_none_hint), false);
			return;
		}
		
		mLoginBetaPresenter.toLogin(TAG_LOG,phone, vcode);
		return;
	}
	
	/**
	 * 手机号不为空时开始倒计时并请求验证码
	 */
	private void checkVcode() {
		String phone = mPhoneEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(phone)) {
			CommonUtils.makeEventToast(this, getString(R.string.phone_num_none_hint), false);
			return;
		}
		// The countdown starts before the code request is sent; its first tick makes the button
		// unclickable until onFinish.
		time.start();
		mLoginBetaPresenter.getVcode(TAG_LOG, phone);
	}
	
	
	@OnClick(R.id.vcode_btn)
	void vcodeClick(){
		checkVcode();
	}

	@Override
	public void getVcode() {
		
	}
	
	@Override
	public void login(User user) {
		// Tells the activity that started this screen that the login succeeded.
		setResult(RESULT_OK);
		finish();
	}
	
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mVcodeBtn.setText("重新验证");
			mVcodeBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			mVcodeBtn.setClickable(false);
			// Integer division drops the remainder; for example, 119500 ms left shows as 119.
			mVcodeBtn.setText(millisUntilFinished / 1000 + "秒后重新发送");
		}
	}
	

}

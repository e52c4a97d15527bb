/*
 * Refund request screen for one order passed in the launch extras. It shows the order's paid
 * amount and contact phone, and the user enters a payment account and a reason. The phone row
 * opens ModifyPhoneActivity for a result, and the returned number replaces the shown one. The
 * Submit menu item validates the fields in order, then hands the order number and the entered
 * values to the presenter. The presenter's hasApplied callback confirms, returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.valrilor.ss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.OrderDetail;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.presenter.ApplyBackPresenter;
import com.valrilor.ss.presenter.impl.ApplyBackPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.view.ApplyBackView;

/**
 * 申请退款界面
 */
public class ApplyBackActivity extends BaseActivity implements ApplyBackView {

    @Bind(R.id.alipay_edit)
    EditText mAlipayEdit;
    @Bind(R.id.reason_edit)
    EditText mReasonEdit;
    @Bind(R.id.money_txt)
    TextView mMoneyTxt;
    @Bind(R.id.phone_txt)
    TextView mPhoneTxt;
    private ApplyBackPresenter mApplyBackPresenter;
    /**
     * Tags the phone-change request so onActivityResult can pick out its result.
     */
    private static final int REQUEST_CODE_MODIFY_PHONE = 0x16;
    private OrderDetail mOrderDetail;
    /**
     * Extras key under which callers must put a Serializable OrderDetail.
     */
    public static final String ORDER_ITEM = "order_item";

    @Override
    public void showBusinessError(ErrorBean error) {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // initViewsAndEvents and the submit handler both read mOrderDetail.getOrder(), so the
        // caller has to supply this extra.
        mOrderDetail = (OrderDetail) extras.getSerializable(ORDER_ITEM);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_apply_back_layou;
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
        setTitle("申请退款");
        // The presenter reports back to this activity through the ApplyBackView callbacks, such as
        // hasApplied.
        mApplyBackPresenter = new ApplyBackPresenterImpl(this, this);
        // The paid amount gets a 元 suffix, so "12.5" shows as "12.5元"; an empty value leaves the
        // field blank instead.
        mMoneyTxt.setText(CommonUtils.isEmpty(mOrderDetail.getOrder().getContent_realPay()) ? "" : mOrderDetail.getOrder().getContent_realPay() + "元");
        mPhoneTxt.setText(CommonUtils.isEmpty(mOrderDetail.getOrder().getContent_mobile()) ? "" : mOrderDetail.getOrder().getContent_mobile());
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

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
    public void hasApplied() {
        // RESULT_OK tells the launching screen that the request went through; finish then closes
        // this screen.
        CommonUtils.makeEventToast(ApplyBackActivity.this, "恭喜您提交成功，我们将会在15个工作日内进行处理！", false);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Checks phone, then account, then reason, and toasts only for the first blank one. It returns
     * true only when all three are non-blank after trimming.
     */
    private boolean check() {
        boolean valid = false;
        if (CommonUtils.isEmpty(mPhoneTxt.getText().toString().trim())) {
            CommonUtils.makeEventToast(ApplyBackActivity.this, "请输入手机号码", false);
        } else if (CommonUtils.isEmpty(mAlipayEdit.getText().toString().trim())) {
            CommonUtils.makeEventToast(ApplyBackActivity.this, "请输入支付宝账号", false);
        } else if (CommonUtils.isEmpty(mReasonEdit.getText().toString().trim())) {
            CommonUtils.makeEventToast(ApplyBackActivity.this, "请输入退款原因", false);
        } else {
            valid = true;
        }
        return valid;
    }

    @OnClick(R.id.phone_layout)
    void modifyPhone() {
        // The new number comes back in onActivityResult under REQUEST_CODE_MODIFY_PHONE.
        readyGoForResult(ModifyPhoneActivity.class, REQUEST_CODE_MODIFY_PHONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a Submit item with id 1 and order 200, always shown in the action bar.
        MenuItem submitItem = menu.add(Menu.NONE, 1, 200, "提交");
        submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        submitItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (check()) {
                    // The values go out as typed, without trimming; check trims them only for its
                    // emptiness test.
                    mApplyBackPresenter.apply(TAG_LOG, mOrderDetail.getOrder().getContent_sn(), mPhoneTxt.getText().toString(), mAlipayEdit.getText().toString(), mReasonEdit.getText().toString());
                }
                // Returning false does not consume the click, so normal menu handling still runs
                // after it.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_MODIFY_PHONE && resultCode == RESULT_OK) {
            // A successful result must carry the new number as the "phone_no" string extra.
            String phoneNo = data.getStringExtra("phone_no");
            mPhoneTxt.setText(phoneNo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Shows an order for confirmation, lets the user change its coupon and starts payment. The Order
 * arrives serialized in the launch extras under ORDER_CONFIRM, and getBundleExtras must have set
 * mOrder before initViewsAndEvents calls fillData. Tapping the coupon row opens
 * CouponSelectActivity with the same order, and onActivityResult writes the choice back into
 * mOrder. payNow hands the order's ids to the presenter, which calls back pay with a payment
 * record. pay signs it, runs the blocking SDK call on a new thread and posts the raw result to
 * mHandler, which always opens the order list and finishes.
 */
package com.valrilor.ss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.Alipay;
import com.valrilor.ss.bean.Coupondata;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.Order;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.presenter.SubmitOrderPresenter;
import com.valrilor.ss.presenter.impl.SubmitOrderPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.utils.alipay.AlipayUtils;
import com.valrilor.ss.utils.alipay.PayResult;
import com.valrilor.ss.view.SubmitOrderView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressWarnings("unused")
public class OrderConfirmActivity extends BaseActivity implements SubmitOrderView {

    public static final String ORDER_CONFIRM = "order_confirm";

    /**
     * Request code for the coupon screen, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_COUPON_SELECT = 0;

    @Bind(R.id.good_name_txt)
    TextView            mGoodNameTxt;
    @Bind(R.id.heji_txt)
    TextView            mHejiTxt;
    @Bind(R.id.line_view)
    View                mLineView;
    @Bind(R.id.count_txt)
    TextView            mCountTxt;
    @Bind(R.id.total_txt)
    TextView            mTotalTxt;
    @Bind(R.id.coupon_txt)
    TextView            mCouponTxt;
    @Bind(R.id.coupon_layout)
    RelativeLayout      mCouponLayout;
    @Bind(R.id.money_txt)
    TextView            mMoneyTxt;
    @Bind(R.id.price_txt)
    TextView            mPriceTxt;

    /**
     * The one order shared by fillData, getCoupon, payNow and onActivityResult; only the coupon is
     * ever changed after it is read from the extras.
     */
    private Order mOrder;

    private SubmitOrderPresenter mSubmitOrderPresenter;

    @Override
    protected boolean isApplyKitKatTranslucency() {

        return false;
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
    protected View getLoadingTargetView() {

        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.act_order_confirm_layout;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // The caller must put an Order under this key, because fillData and payNow use mOrder
        // without a null check.
        mOrder = (Order) extras.getSerializable(ORDER_CONFIRM);
    }

    @Override
    protected void initViewsAndEvents() {

        setTitle("确认订单");
        
        // Created before the first click can reach payNow; the activity is passed as both
        // constructor arguments.
        mSubmitOrderPresenter = new SubmitOrderPresenterImpl(this, this);

        fillData();
    }

    private void fillData() {

        // Empty text fields show as blank rather than as the raw empty value.
        mGoodNameTxt.setText(CommonUtils.isEmpty(mOrder.getContent_name()) ? "" : mOrder
                .getContent_name());
        // The unit suffix is always shown, with or without a price: preprice "12" and unit "kg"
        // give "12元/kg", and an empty preprice gives "元/kg".
        mPriceTxt.setText(CommonUtils.isEmpty(mOrder.getContent_preprice()) ? "元/"
                + mOrder.getContent_unit() : mOrder.getContent_preprice() + "元/"
                + mOrder.getContent_unit());
        mCountTxt.setText(mOrder.getNum());
        mTotalTxt.setText(CommonUtils.isEmpty(mOrder.getTototal()) ? "" : mOrder.getTototal()
                + "元");
        // The combined total shows the amount bare, while mMoneyTxt below shows the same value
        // with the currency suffix.
        mHejiTxt.setText(CommonUtils.isEmpty(mOrder.getRealPay()) ? "" : mOrder.getRealPay());
        // A coupon flag of 0 hides both the coupon row and its divider. Otherwise the row becomes
        // clickable and shows either the not-used label or the coupon's price, so content_price
        // "5" shows "5元优惠券".
        if (mOrder.getCoupon() == 0) {
            mCouponTxt.setText("不可使用");
            mCouponLayout.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        } else if (mOrder.getCoupondata() == null) {
            mCouponTxt.setText("未使用");
            mCouponLayout.setClickable(true);
        } else {
            mCouponLayout.setClickable(true);
            mCouponTxt.setText(mOrder.getCoupondata().getContent_price() + "元优惠券");
        }
        mMoneyTxt.setText(CommonUtils.isEmpty(mOrder.getRealPay()) ? "" : mOrder.getRealPay()
                + "元");
    }

    @OnClick(R.id.coupon_layout)
    void getCoupon() {

        Bundle bundle = new Bundle();
        // The whole order is passed on so the selection screen gets the same data this screen
        // shows.
        bundle.putSerializable(ORDER_CONFIRM, mOrder);
        readyGoForResult(CouponSelectActivity.class, REQUEST_CODE_COUPON_SELECT, bundle);
    }

    @OnClick(R.id.pay_btn)
    void payNow() {

        // The coupon id is null when no coupon is selected; TAG_LOG comes from the base class.
        mSubmitOrderPresenter.pay(TAG_LOG, mOrder.getAuto_id(), mOrder.getNum(), mOrder
                .getContent_tel(), mOrder.getCoupondata() == null ? null : mOrder.getCoupondata()
                .getAuto_id());
    }

    @Override
    public void toSubmitOrder(Order order) {

    }

    @Override
    public void showBusinessError(ErrorBean error) {

    }

    /**
     * Builds the order string from title, body, money and order_sn, signs it, and URL-encodes only
     * the signature. The signature is appended in quotes, followed by the sign type. UTF-8 is
     * always supported, so the catch does not run in practice; if it did, the unencoded signature
     * would be kept.
     */
    @Override
    public void pay(Alipay pay) {

        // 订单信息
        String orderInfo = AlipayUtils.getOrderInfo(pay.getTitle(), pay.getBody(), pay.getMoney(),
                pay.getOrder_sn());

        String sign = AlipayUtils.sign(orderInfo);
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + AlipayUtils.getSignType();

        // PayTask.pay blocks until the payment flow ends, so it runs on its own thread, and its
        // result is handed to the main thread through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderConfirmActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                // what = 1 is the only case handleMessage acts on.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no Looper argument while the activity is being built, so it is tied to the main
     * thread's looper and its branches can touch the UI.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {

                    // The raw result string is parsed here, and only resultStatus chooses the
                    // branch.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // All three branches do the same thing apart from the toast: they clear
                        // back to the order list in a new task, report RESULT_OK and close this
                        // screen. The caller therefore gets RESULT_OK even when payment failed.
                        Intent intent = new Intent(OrderConfirmActivity.this,
                                OrderListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        readyGo(intent);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(OrderConfirmActivity.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                    .show();

                            Intent intent = new Intent(OrderConfirmActivity.this,
                                    OrderListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            readyGo(intent);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(OrderConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                    .show();

                            Intent intent = new Intent(OrderConfirmActivity.this,
                                    OrderListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            readyGo(intent);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                    break;
                }
            }
        };
    };

    /*
     * 重写启动 Activity 结果后回调事件
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the coupon request is handled here; any other request code passes straight to
        // super.
        switch (requestCode) {
            // 选择优惠券
            case REQUEST_CODE_COUPON_SELECT: {
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK the "coupon_selected" extra is stored in mOrder and its
                    // content_name is shown, not the price format fillData uses.
                    Coupondata couponSelected = (Coupondata) data
                            .getSerializableExtra("coupon_selected");
                    // 更新所选优惠券
                    mOrder.setCoupondata(couponSelected);
                    // 刷新优惠券显示
                    mCouponTxt.setText(couponSelected.getContent_name());
                } else if (resultCode == RESULT_CANCELED) {
                    // 不使用优惠券
                    mOrder.setCoupondata(null);
                    // A cancelled selection clears any coupon chosen earlier, so backing out of
                    // the selection screen also removes the coupon.
                    mCouponTxt.setText("未使用");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

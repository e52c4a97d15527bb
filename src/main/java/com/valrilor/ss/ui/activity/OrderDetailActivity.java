/*
 * Loads one order's detail by the order number of the OrderItem passed as order_item, fills the
 * views in fillOrderDetail, and offers either payment or a refund. Pay opens PaySelectActivity,
 * and the chosen pay type returns to onActivityResult, which calls the presenter's buy. pay
 * receives Alipay data, builds and signs the order string, and runs the SDK on a worker thread.
 * The SDK answer reaches mHandler on the main thread. Refund opens ApplyBackActivity with the
 * loaded detail, and its RESULT_OK also closes this screen with RESULT_OK.
 */
package com.valrilor.ss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.Alipay;
import com.valrilor.ss.bean.Coupondata;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.bean.OrderDetail;
import com.valrilor.ss.bean.OrderItem;
import com.valrilor.ss.interactor.impl.OrderDetailInteractorImpl;
import com.valrilor.ss.presenter.OrderDetailPresenter;
import com.valrilor.ss.presenter.impl.OrderDetailPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.alipay.AlipayUtils;
import com.valrilor.ss.utils.alipay.PayResult;
import com.valrilor.ss.view.OrderDetailView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 订单详情：订单号、状态、商品、金额、所用优惠券；未支付的订单可去支付，已支付且未退款的可申请退款。
 * 支付成功或退款提交后以 RESULT_OK 返回，订单列表随之刷新。
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailView {

    /**
     * The two request codes tell the two result sources apart in onActivityResult, so they must
     * differ.
     */
    private static final int REQUEST_CODE_PAY_SELECT = 0x11;
    private static final int REQUEST_CODE_APPLY_BACK = 0x12;

    private TextView mSnTxt;
    private TextView mStateTxt;
    private ImageView mGoodImg;
    private TextView mGoodNameTxt;
    private TextView mGoodCountTxt;
    private TextView mRealPayTxt;
    private TextView mCouponPayTxt;
    private TextView mCouponTxt;
    private Button mPayBtn;
    private Button mRefundBtn;

    /**
     * Only its order number is used, both to load the detail and to buy.
     */
    private OrderItem mOrderItem;
    /**
     * Set by fillOrderDetail; the refund button sends it on to ApplyBackActivity.
     */
    private OrderDetail mOrderDetail;
    private OrderDetailPresenter mOrderDetailPresenter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // initViewsAndEvents reads this item's order number, so the screen needs the order_item
        // extra.
        mOrderItem = (OrderItem) extras.getSerializable("order_item");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_order_detail_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        // Called while the content view is set, before initViewsAndEvents.
        return ButterKnife.findById(this, R.id.order_detail_scroll);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("订单详情");
        mSnTxt = ButterKnife.findById(this, R.id.order_detail_sn_txt);
        mStateTxt = ButterKnife.findById(this, R.id.order_detail_state_txt);
        mGoodImg = ButterKnife.findById(this, R.id.order_detail_good_img);
        mGoodNameTxt = ButterKnife.findById(this, R.id.order_detail_good_name_txt);
        mGoodCountTxt = ButterKnife.findById(this, R.id.order_detail_good_count_txt);
        mRealPayTxt = ButterKnife.findById(this, R.id.order_detail_realpay_txt);
        mCouponPayTxt = ButterKnife.findById(this, R.id.order_detail_couponpay_txt);
        mCouponTxt = ButterKnife.findById(this, R.id.order_detail_coupon_txt);
        mPayBtn = ButterKnife.findById(this, R.id.order_detail_pay_btn);
        mRefundBtn = ButterKnife.findById(this, R.id.order_detail_refund_btn);
        mPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen pay type comes back to onActivityResult under
                // REQUEST_CODE_PAY_SELECT.
                readyGoForResult(PaySelectActivity.class, REQUEST_CODE_PAY_SELECT);
            }
        });
        mRefundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The key is ApplyBackActivity.ORDER_ITEM, but the value is the whole OrderDetail
                // loaded here, not the OrderItem from the extras.
                bundle.putSerializable(ApplyBackActivity.ORDER_ITEM, mOrderDetail);
                readyGoForResult(ApplyBackActivity.class, REQUEST_CODE_APPLY_BACK, bundle);
            }
        });
        mOrderDetailPresenter = new OrderDetailPresenterImpl(this, this);
        // Started last, after every view, listener and the presenter exist, so an answer always
        // finds them bound.
        mOrderDetailPresenter.loadDetail(TAG_LOG, OrderDetailInteractorImpl.EVENT_TAG_ORDER_INFO, mOrderItem.getContent_sn());
    }

    @Override
    public void fillOrderDetail(OrderDetail detail) {
        // Kept so a later tap on refund can pass the same detail on.
        mOrderDetail = detail;
        OrderItem order = detail.getOrder();
        mSnTxt.setText("订单号: " + (CommonUtils.isEmpty(order.getContent_sn()) ? "" : order.getContent_sn()));
        String state = CommonUtils.isEmpty(order.getIs_pay()) ? "" : order.getIs_pay();
        // A refund status, when present, follows the pay state after a space: states A and B give
        // "A B".
        if (!CommonUtils.isEmpty(detail.getRefund_status())) {
            state = state + " " + detail.getRefund_status();
        }
        mStateTxt.setText("状态: " + state);

        // Only the first good is shown, as in the order list.
        List<GoodEntity> goods = detail.getPro_list();
        if (goods != null && !goods.isEmpty()) {
            // Only the first good is used.
            GoodEntity good = goods.get(0);
            if (!CommonUtils.isEmpty(good.getContent_appimg())) {
                ImageLoader.getInstance().displayImage(good.getContent_appimg(), mGoodImg);
            }
            mGoodNameTxt.setText(CommonUtils.isEmpty(good.getContent_name()) ? "" : good.getContent_name());
            // content_num is printed as it is, with no blank check.
            mGoodCountTxt.setText("数量: " + good.getContent_num());
        }

        // The unit is appended only when an amount exists, so a missing amount leaves just the
        // label.
        mRealPayTxt.setText("实付: " + (CommonUtils.isEmpty(order.getContent_realPay()) ? "" : order.getContent_realPay() + "元"));
        mCouponPayTxt.setText("优惠: " + (CommonUtils.isEmpty(order.getContent_couponpay()) ? "" : order.getContent_couponpay() + "元"));
        StringBuilder coupons = new StringBuilder();
        if (detail.getCoupon_code() != null) {
            for (Coupondata coupon : detail.getCoupon_code()) {
                if (!CommonUtils.isEmpty(coupon.getContent_name())) {
                    // Names are joined with a full-width comma and none before the first: names a,
                    // empty and b give "a，b". Coupons without names add nothing, so if every name
                    // is blank the text reads 未使用.
                    coupons.append(coupons.length() == 0 ? "" : "，").append(coupon.getContent_name());
                }
            }
        }
        mCouponTxt.setText("优惠券: " + (coupons.length() == 0 ? "未使用" : coupons.toString()));

        // order_pay other than 0 means the order still waits for payment (as in the order list).
        mPayBtn.setVisibility(order.getOrder_pay() != 0 ? View.VISIBLE : View.GONE);
        // Refund needs order_pay 0 and is_refund 0, while pay needs order_pay other than 0, so the
        // two buttons are never shown together.
        mRefundBtn.setVisibility(order.getOrder_pay() == 0 && detail.getIs_refund() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void pay(Alipay pay) {
        // 订单信息
        String orderInfo = AlipayUtils.getOrderInfo(pay.getTitle(), pay.getBody(), pay.getMoney(),
                pay.getOrder_sn());
        // The signature covers the raw orderInfo. Only the Base64 signature is URL-encoded,
        // because its + / and = characters would otherwise be read differently in the parameter
        // string.
        String sign = AlipayUtils.sign(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch only satisfies
            // the checked exception.
            e.printStackTrace();
        }
        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayUtils.getSignType();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask is given this activity and its pay call returns the raw result string,
                // which the worker thread hands on unchanged.
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                String result = alipay.pay(payInfo);
                Message msg = new Message();
                // what 1 is the only code mHandler acts on; the raw result string rides in obj.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        new Thread(payRunnable).start();
    }

    /**
     * Bound to the main looper so that toasts, setResult and finish run on the UI thread even
     * though the message is sent from the pay thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                return;
            }
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // TextUtils.equals accepts null, so a result with no status falls through to the
            // failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                CommonUtils.makeEventToast(OrderDetailActivity.this, "支付成功", false);
                // Only status 9000 closes the screen with RESULT_OK; 8000 and everything else
                // leave it open.
                setResult(RESULT_OK);
                finish();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 支付结果确认中，最终交易是否成功以服务端异步通知为准
                CommonUtils.makeEventToast(OrderDetailActivity.this, "支付结果确认中", false);
            } else {
                CommonUtils.makeEventToast(OrderDetailActivity.this, "支付失败", false);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PAY_SELECT && resultCode == RESULT_OK && data != null) {
            // The pay type is read from pay_type_selected and defaults to 1 when absent. The order
            // number again comes from mOrderItem, not from the loaded detail.
            mOrderDetailPresenter.buy(TAG_LOG, mOrderItem.getContent_sn(), data.getIntExtra("pay_type_selected", 1));
        } else if (requestCode == REQUEST_CODE_APPLY_BACK && resultCode == RESULT_OK) {
            // A submitted refund is passed up as RESULT_OK so the opener sees the order change.
            setResult(RESULT_OK);
            finish();
        }
        // super still runs for every request code, including ones this screen does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }
}

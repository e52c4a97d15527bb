/*
 * Receives the order being confirmed as a Serializable extra, asks a presenter for the coupons
 * that apply to it, and lists them with a per-row view holder. A tapped row goes to the presenter,
 * which calls back onItemSelected. The activity then either returns that coupon to its caller or
 * explains by toast why it cannot be used. The presenter is created only after the adapter and the
 * click listener exist, so a result that arrives during loadDataList still finds the adapter.
 */
package com.valrilor.ss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrilor.ss.R;
import com.valrilor.ss.adapter.base.ListViewDataAdapter;
import com.valrilor.ss.adapter.base.ViewHolderBase;
import com.valrilor.ss.adapter.base.ViewHolderCreator;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.Coupondata;
import com.valrilor.ss.bean.Order;
import com.valrilor.ss.presenter.CouponSelectPresenter;
import com.valrilor.ss.presenter.impl.CouponSelectPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.CouponSelectView;

import java.util.List;

/**
 * 选择优惠券：列出本订单可选的优惠券，选中可用的一张后以 "coupon_selected" 交回；
 * 不选直接返回即 RESULT_CANCELED（不使用优惠券）。
 */
public class CouponSelectActivity extends BaseActivity implements CouponSelectView {

    private ListView mListView;
    private Order mOrder;
    private CouponSelectPresenter mCouponSelectPresenter;
    private ListViewDataAdapter<Coupondata> mListViewAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the order stored under the key defined by OrderConfirmActivity; initViewsAndEvents
        // later uses the order's ID and quantity.
        mOrder = (Order) extras.getSerializable(OrderConfirmActivity.ORDER_CONFIRM);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_coupon_select_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        // Called while the content view is set, before initViewsAndEvents.
        return ButterKnife.findById(this, R.id.coupon_select_list);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("选择优惠券");
        mListView = ButterKnife.findById(this, R.id.coupon_select_list);
        // Each row holder finds its three text views once in createView and only fills them in
        // showData, so later rebinds skip the lookups.
        mListViewAdapter = new ListViewDataAdapter<Coupondata>(new ViewHolderCreator<Coupondata>() {
            @Override
            public ViewHolderBase<Coupondata> createViewHolder(int position) {
                return new ViewHolderBase<Coupondata>() {
                    TextView mNameTxt;
                    TextView mPriceTxt;
                    TextView mValidityTxt;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        View convertView = layoutInflater.inflate(R.layout.item_coupon_select, null);
                        mNameTxt = ButterKnife.findById(convertView, R.id.coupon_select_name_txt);
                        mPriceTxt = ButterKnife.findById(convertView, R.id.coupon_select_price_txt);
                        mValidityTxt = ButterKnife.findById(convertView, R.id.coupon_select_validity_txt);
                        return convertView;
                    }

                    @Override
                    public void showData(int position, Coupondata itemData) {
                        // Blank fields show as empty text, without the unit or prefix: a price of
                        // "20" shows as 20元, but an empty price shows nothing.
                        mNameTxt.setText(CommonUtils.isEmpty(itemData.getContent_name()) ? "" : itemData.getContent_name());
                        mPriceTxt.setText(CommonUtils.isEmpty(itemData.getContent_price()) ? "" : itemData.getContent_price() + "元");
                        mValidityTxt.setText(CommonUtils.isEmpty(itemData.getContent_maturity()) ? "" : "有效期至 " + itemData.getContent_maturity());
                    }
                };
            }
        });
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's own list, which loadCouponList keeps equal to
                // the rows on screen.
                mCouponSelectPresenter.onItemChecked(position, mListViewAdapter.getDataList().get(position));
            }
        });
        mCouponSelectPresenter = new CouponSelectPresenterImpl(this, this);
        // Requests the coupons for this order's ID and quantity; the list arrives later in
        // loadCouponList.
        mCouponSelectPresenter.loadDataList(TAG_LOG, mOrder.getAuto_id(), mOrder.getNum());
    }

    @Override
    public void loadCouponList(List<Coupondata> list) {
        // Replaces the whole list instead of appending, so a repeated load never shows duplicates.
        mListViewAdapter.getDataList().clear();
        mListViewAdapter.getDataList().addAll(list);
        mListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Status 1 selects the coupon; 2, 3 and 4 say why it cannot be used.
     */
    @Override
    public void onItemSelected(Coupondata item, int position) {
        // A status outside 1 to 4 matches no case, so nothing happens and the screen stays open.
        switch (item.getStatus()) {
            case 1: {
                Intent data = new Intent();
                data.putExtra("coupon_selected", item);
                // The chosen Coupondata travels as an intent extra, and the finish call right
                // after hands the result straight back.
                setResult(RESULT_OK, data);
                finish();
                break;
            }
            case 2:
                CommonUtils.makeEventToast(this, "优惠券不在可用时间范围内", false);
                break;
            case 3:
                CommonUtils.makeEventToast(this, "商品价格未超过优惠券标注的最小金额，不满足使用规则", false);
                break;
            case 4:
                CommonUtils.makeEventToast(this, "商品分类不匹配，不能使用优惠券", false);
                break;
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        // Like the other screens, this one slides in from the right through the base class.
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }
}

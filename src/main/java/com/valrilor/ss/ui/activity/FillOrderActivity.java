/*
 * Lets the user choose how many of one item to order, shows the unit price and the totals, and
 * submits the order with the account's phone number. The item arrives as a serialized
 * GoodEntityDetail. plus() and sub() change the count and recompute both total views from the
 * pre-price. submit() sends the item id, count and phoneNum to the presenter, which calls
 * toSubmitOrder to open the confirmation screen. A RESULT_OK from any request other than the phone
 * edit finishes this screen with RESULT_OK too.
 */
package com.valrilor.ss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.Alipay;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.GoodEntityDetail;
import com.valrilor.ss.bean.Order;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;
import com.valrilor.ss.presenter.SubmitOrderPresenter;
import com.valrilor.ss.presenter.impl.SubmitOrderPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.view.SubmitOrderView;

import java.math.BigDecimal;

public class FillOrderActivity extends BaseActivity implements SubmitOrderView {

    /**
     * Extras key for the GoodEntityDetail being ordered; getBundleExtras reads it.
     */
    public static final String GOOD_DETAIL="good_item_detail";
    /**
     * onActivityResult checks only REQUEST_CODE_MODIFY_PHONE by value and treats any other code as
     * the order confirmation.
     */
    private static final int REQUEST_CODE_DETAIL=11;
    private static final int REQUEST_CODE_MODIFY_PHONE=22;
    private SubmitOrderPresenter mSubmitOrderPresenter;
    
    @Bind(R.id.good_name_txt)
    TextView mGoodNameTxt;
    @Bind(R.id.phone_txt)
    TextView mPhoneTxt;
    @Bind(R.id.count_txt)
    TextView mCountTxt;
    @Bind(R.id.heji_txt)
    TextView mHejiTxt;
    @Bind(R.id.total_txt)
    TextView mTotalTxt;
    @Bind(R.id.price_txt)
    TextView mPriceTxt;
    @Bind(R.id.sub_btn)
    ImageButton mSubBtn;
    @Bind(R.id.plus_btn)
    ImageButton mPlusBtn;

    private GoodEntityDetail mDetail;
    /**
     * Full number sent with the order, while mPhoneTxt shows it passed through mixPhoneNum.
     */
    private String phoneNum;
    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mDetail=(GoodEntityDetail)extras.getSerializable(GOOD_DETAIL);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_fill_order_layout;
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
        mSubmitOrderPresenter=new SubmitOrderPresenterImpl(this,this);
        setTitle(R.string.fill_order);

        // Without the extra, none of the views are filled in, including the phone number.
        if(mDetail!=null) {
            mGoodNameTxt.setText(CommonUtils.isEmpty(mDetail.getContent_name()) ? "" : mDetail.getContent_name());
            // With no pre-price the text is just "元/" plus the unit; with "12.5" it is "12.5元/"
            // plus the unit.
            mPriceTxt.setText(CommonUtils.isEmpty(mDetail.getContent_preprice()) ? "元/" + mDetail.getContent_unit() : mDetail.getContent_preprice() + "元/"
                    + mDetail.getContent_unit());
            mCountTxt.setText("1");
            if (!CommonUtils.isEmpty(mDetail.getContent_preprice())) {
                // Computed in double, unlike the BigDecimal used in plus() and sub(), so "19.9" at
                // count 1 shows "19.9元"; parseDouble throws if the pre-price is not numeric.
                mTotalTxt.setText(Double.parseDouble(mDetail.getContent_preprice()) * Integer.parseInt(mCountTxt.getText().toString()) + "元");
                mHejiTxt.setText(String.valueOf(Double.parseDouble(mDetail.getContent_preprice()) * Integer.parseInt(mCountTxt.getText().toString())));
            }
            //获取账户中的手机号码
            phoneNum=EltPref.getSharedPreferences().getString(EltPrefSettings.USER_PHONE_NUM.getId(), (String) EltPrefSettings.USER_PHONE_NUM.getDefaultValue());
            mPhoneTxt.setText(CommonUtils.isEmpty(CommonUtils.mixPhoneNum(phoneNum)) ? "" : CommonUtils.mixPhoneNum(phoneNum));
        }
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

    @OnClick(R.id.plus_btn)
    void plus(){
        mCountTxt.setText(String.valueOf(Integer.parseInt(mCountTxt.getText().toString()) + 1));
        if (!CommonUtils.isEmpty(mDetail.getContent_preprice())) {
            // Example: preprice "12.5" at count 2 gives "25.0元" here and "25.0" in mHejiTxt. The
            // product is taken in decimal, so "19.9" at count 3 gives "59.7元".
            mTotalTxt.setText(new BigDecimal(mDetail.getContent_preprice()).multiply(new BigDecimal(mCountTxt.getText().toString())).doubleValue() + "元");
            mHejiTxt.setText(String.valueOf(new BigDecimal(mDetail.getContent_preprice()).multiply(new BigDecimal(mCountTxt.getText().toString())).doubleValue()));
        }
    }
    @OnClick(R.id.sub_btn)
    void sub(){
        // At count 1 the count stays and a toast shows, but the totals below are still recomputed
        // for that same count.
        if(Integer.parseInt(mCountTxt.getText().toString())==1){
            CommonUtils.makeEventToast(this, "最少要买一份哦！", false);
        }else{
            mCountTxt.setText(String.valueOf(Integer.parseInt(mCountTxt.getText().toString()) - 1));
        }
        // Example: count 3 drops to 2, so a pre-price of "10" gives "20.0元" in mTotalTxt and
        // "20.0" in mHejiTxt.
        if (!CommonUtils.isEmpty(mDetail.getContent_preprice())) {
            mTotalTxt.setText(new BigDecimal(mDetail.getContent_preprice()).multiply(new BigDecimal(mCountTxt.getText().toString())).doubleValue() + "元");
            mHejiTxt.setText(String.valueOf(new BigDecimal(mDetail.getContent_preprice()).multiply(new BigDecimal(mCountTxt.getText().toString())).doubleValue()));
        }
    }
    @OnClick(R.id.submit_btn)
    void submit(){
        // Tests the displayed text, not phoneNum, yet phoneNum is what goes to the presenter.
        if(CommonUtils.isEmpty(mPhoneTxt.getText().toString().trim())){
            CommonUtils.makeEventToast(mContext,"请填写手机号码",false);
        }else{
            mSubmitOrderPresenter.submitOrder(TAG_LOG,mDetail.getAuto_id(),mCountTxt.getText().toString(),phoneNum,null);
        }
    }
    @OnClick(R.id.phone_layout)
    void modifyPhone(){
        // The new number comes back in onActivityResult under REQUEST_CODE_MODIFY_PHONE, in the
        // extra "phone_no".
        readyGoForResult(ModifyPhoneActivity.class,REQUEST_CODE_MODIFY_PHONE);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void toSubmitOrder(Order order) {
        //确认订单
        Bundle b=new Bundle();
        // The order goes to the confirmation screen under "order_confirm", started under
        // REQUEST_CODE_DETAIL so that its outcome reaches onActivityResult's else branch.
        b.putSerializable("order_confirm",order);
        readyGoForResult(OrderConfirmActivity.class,REQUEST_CODE_DETAIL,b);
    }

    @Override
    public void pay(Alipay alipay) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==REQUEST_CODE_MODIFY_PHONE){
            if(resultCode==RESULT_OK){
                // Replacing phoneNum means the next submit() sends the new number.
                phoneNum=data.getStringExtra("phone_no");
                mPhoneTxt.setText(CommonUtils.isEmpty(CommonUtils.mixPhoneNum(phoneNum))?"":CommonUtils.mixPhoneNum(phoneNum));
            }
        }else {
            if (resultCode == RESULT_OK) {
                // Passes the confirmation's success back to whoever opened this screen, then
                // closes it.
                setResult(RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showBusinessError(ErrorBean error) {
    }
}

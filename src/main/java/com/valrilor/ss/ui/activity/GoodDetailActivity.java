/*
 * Shows the detail screen for one good and drives buying, liking, sharing and navigation from it.
 * getBundleExtras takes the GoodEntity from the launch extras, and initViewsAndEvents asks the
 * presenter for its details. initDetailInfo then stores the result in mDetail and fills the
 * slider, both web views, the prices, the related-goods list and the hotel block. A buy click goes
 * to the presenter, and toSubmitOrder either opens the order form or detours through login, which
 * resumes in onActivityResult. A share request returns through shareInfo, and a completed share
 * asks the presenter for coupons. Error callbacks show an error view whose retry reloads the
 * details.
 */
package com.valrilor.ss.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valrilor.ss.R;
import com.valrilor.ss.adapter.base.ListViewDataAdapter;
import com.valrilor.ss.adapter.base.ViewHolderBase;
import com.valrilor.ss.adapter.base.ViewHolderCreator;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.bean.GoodEntityDetail;
import com.valrilor.ss.bean.HotelData;
import com.valrilor.ss.bean.Picture;
import com.valrilor.ss.bean.Share;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;
import com.valrilor.ss.presenter.GoodDetailPresenter;
import com.valrilor.ss.presenter.impl.GoodDetailPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.utils.LvHeightUtil;
import com.valrilor.ss.view.GoodDetailView;
import com.valrilor.ss.widgets.glide.SliderLayout;
import com.valrilor.ss.widgets.glide.animation.DescriptionAnimation;
import com.valrilor.ss.widgets.glide.indicators.PagerIndicator;
import com.valrilor.ss.widgets.glide.slidetypes.BaseSliderView;
import com.valrilor.ss.widgets.glide.slidetypes.TextSliderView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class GoodDetailActivity extends BaseActivity implements GoodDetailView, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * The GoodEntity travels in the extras under this key, and onItemClick reuses it to open
     * another detail screen for a related good.
     */
    public static final String GOOD_ENTIRY_ITEM = "good_entity_item";
    /**
     * This is the request code for the login screen; onActivityResult matches on it to continue
     * the order.
     */
    private static final int REQUEST_CODE_LOGIN = 11;
    @Bind(R.id.tel_ibtn)
    ImageButton mTelIbtn;
    @Bind(R.id.address_ibtn)
    ImageButton mAddressIbtn;
    @Bind(R.id.detail_body_wv)
    WebView mBodyWebView;
    @Bind(R.id.like_btn)
    Button mLikeBtn;
    @Bind(R.id.buy_btn)
    Button mBuyBtn;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.slider)
    SliderLayout mSliderLayout;
    @Bind(R.id.name_txt)
    TextView mNameTxt;
    @Bind(R.id.hint_wv)
    WebView mHintWebView;
    @Bind(R.id.indicator)
    PagerIndicator mPagerIndicator;
    @Bind(R.id.address_txt)
    TextView mAddressTxt;

    /**
     * mEntity stays null if the extra is missing, and then no detail load is started. like() and
     * the retry handlers read it.
     */
    private GoodEntity mEntity;
    private GoodDetailPresenter mGoodDetailPresenter;

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getSerializable returns null when the key is absent, and the cast passes null through.
        mEntity = (GoodEntity) extras.getSerializable(GOOD_ENTIRY_ITEM);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_good_detail_new;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error overlays cover the view with id all_view.
        return ButterKnife.findById(this, R.id.all_view);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle(R.string.good_detail);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mGoodDetailPresenter = new GoodDetailPresenterImpl(this, this);
        if (mEntity != null) {
            // A load starts only when an entity arrived. The answer comes back through
            // initDetailInfo, or through showError or showBusinessError.
            mGoodDetailPresenter.loadDetail(TAG_LOG, 0, mEntity.getAuto_code(), mEntity.getAuto_id());
        }
    }

    /**
     * mDetail is null until initDetailInfo runs. map, call, share, buy and the login result all
     * read it.
     */
    private GoodEntityDetail mDetail;

    @Override
    public void initDetailInfo(final GoodEntityDetail detail) {

        mDetail = detail;
        if (detail.getPicture() != null) {
            // One slide is added per picture, each showing that picture's content image.
            for (Picture pic : detail.getPicture()) {
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView
                        .description("")
                        .image(pic.getContent_img())
                        .setScaleType(BaseSliderView.ScaleType.Fit);
                mSliderLayout.addSlider(textSliderView);
            }
            // With exactly one picture, auto-cycling is stopped.
            if (detail.getPicture().size() == 1) {
                mSliderLayout.stopAutoCycle();
            }

        }

        // These slider settings are applied whether or not any pictures arrived.
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomIndicator(mPagerIndicator);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setDuration(2000);

        if (!CommonUtils.isEmpty(detail.getContent_name())) {
            mContentNameTxt.setText(detail.getContent_name());
        }
        // A null encoding means the data is not base64-decoded, and the charset comes from the
        // MIME type string.
        mBodyWebView.loadData(detail.getContent_body(), "text/html;charset=UTF-8",
                null);
        mHintWebView.loadData(detail.getContent_tips(), "text/html;charset=UTF-8",
                null);
        mLikeBtn.setText(detail.getContent_praise());
        // A new adapter is built on every detail load. Each row's holder inflates the item layout
        // once and fills it in showData.
        ListViewDataAdapter<GoodEntity> listViewDataAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<GoodEntity>() {

            @Override
            public ViewHolderBase<GoodEntity> createViewHolder(int position) {
                return new ViewHolderBase<GoodEntity>() {
                    ImageView mItemImage;
                    TextView mTitleTxt;
                    TextView mPriceTxt;
                    TextView mUnitTxt;
                    TextView mOldPriceTxt;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {

                        View convertView = layoutInflater.inflate(R.layout.item_goods_prolike, null);
                        mItemImage = (ImageView) ButterKnife.findById(convertView, R.id.img);
                        mTitleTxt = (TextView) ButterKnife.findById(convertView, R.id.title_txt);
                        mPriceTxt = (TextView) ButterKnife.findById(convertView, R.id.price_txt);
                        mUnitTxt = (TextView) ButterKnife.findById(convertView, R.id.unit_txt);
                        mOldPriceTxt = (TextView) ButterKnife.findById(convertView, R.id.old_price_txt);

                        return convertView;
                    }

                    @Override
                    public void showData(int position, final GoodEntity itemData) {
                        // Empty fields leave the matching view untouched.
                        if (!CommonUtils.isEmpty(itemData.getContent_name())) {
                            mTitleTxt.setText(itemData.getContent_name());
                        }
                        if (!CommonUtils.isEmpty(itemData.getContent_appimg())) {
                            ImageLoader.getInstance().displayImage(itemData.getContent_appimg(), mItemImage);
                        }
                        if (!CommonUtils.isEmpty(itemData.getContent_preprice())) {
                            mPriceTxt.setText(itemData.getContent_preprice());
                        }
                        if (!CommonUtils.isEmpty(itemData.getContent_unit())) {
                            // The unit is shown per yuan, so a unit of 斤 becomes 元/斤.
                            mUnitTxt.setText("元/" + itemData.getContent_unit());
                        }
                        if (!CommonUtils.isEmpty(itemData.getContent_price())) {
                            mOldPriceTxt.setText(itemData.getContent_price() + "元");
                            // The strike-through flag is added to the paint's other flags.
                            mOldPriceTxt.getPaint().setFlags(mOldPriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                };
            }
        });
        // The related goods replace the adapter's list only when both lists exist. The height
        // utility runs after the adapter is set so the list can size itself from its rows.
        if (listViewDataAdapter.getDataList() != null && detail.getProlike() != null) {
            listViewDataAdapter.getDataList().clear();
            listViewDataAdapter.getDataList().addAll(detail.getProlike());
            mListView.setAdapter(listViewDataAdapter);
            LvHeightUtil.setListViewHeightBasedOnChildren(mListView);

        }
        // The click listener is set even when no related list was attached; onItemClick guards
        // against an empty list.
        mListView.setOnItemClickListener(this);

        // content_preprice is shown as the current price in mPriceTxt.
        if (!CommonUtils.isEmpty(detail.getContent_preprice())) {
            mPriceTxt.setText(detail.getContent_preprice());
        }
        if (!CommonUtils.isEmpty(detail.getContent_unit())) {
            mUnitTxt.setText("元/" + detail.getContent_unit());
        }
        if (!CommonUtils.isEmpty(detail.getContent_price())) {
            // content_price goes into mPrePriceTxt as a struck-through old price; for example,
            // "98" shows as 98元 with a line through it.
            mPrePriceTxt.setText(detail.getContent_price() + "元");
            mPrePriceTxt.getPaint().setFlags(mPrePriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (detail.getHoteldata() != null) {
            final HotelData hotel = detail.getHoteldata();
            mAddressTxt.setText(CommonUtils.isEmpty(hotel.getContent_address()) ? "" : hotel.getContent_address());
            // The map button appears only for a non-empty, non-zero content_x; "0" or "0.0" hides
            // it. Double.valueOf throws NumberFormatException on a non-numeric string.
            if (!CommonUtils.isEmpty(hotel.getContent_x()) && Double.valueOf(hotel.getContent_x()).doubleValue() != 0) {
                mAddressIbtn.setVisibility(View.VISIBLE);
            } else {
                mAddressIbtn.setVisibility(View.GONE);
            }
            // The dial button is hidden when the hotel has no phone number.
            if (CommonUtils.isEmpty(hotel.getContent_tel())) {
                mTelIbtn.setVisibility(View.GONE);
            } else {
                mTelIbtn.setVisibility(View.VISIBLE);
            }

            if (!CommonUtils.isEmpty(hotel.getContent_name())) {
                mNameTxt.setText(hotel.getContent_name());
            }
        }

        // Buy clicks can reach onClick only after this line, so mDetail is already set when buy is
        // called.
        mBuyBtn.setOnClickListener(this);
    }

    @Override
    public void toSubmitOrder(GoodEntityDetail detail) {

        //先判断本地是否有s_id
        String s_id = EltPref.getSharedPreferences().getString(EltPrefSettings.USER_S_ID.getId(), (String) EltPrefSettings.USER_S_ID.getDefaultValue());
        // A missing id yields the settings default, and an empty value sends the user to login
        // first.
        if (!CommonUtils.isEmpty(s_id)) {
            toOrdConfirm(detail);
        } else {
            //go to login
            toLogin(detail);
        }


    }

    private void toLogin(GoodEntityDetail detail) {
        // The order resumes from onActivityResult, which uses mDetail.
        readyGoForResult(LoginActivityBeta.class, REQUEST_CODE_LOGIN);
    }

    private void toOrdConfirm(GoodEntityDetail detail) {
        // The detail is handed to the order form under the key good_item_detail.
        Bundle bundle = new Bundle();
        bundle.putSerializable("good_item_detail", detail);
        readyGo(FillOrderActivity.class, bundle);
    }

    @OnClick(R.id.address_ibtn)
    void map() {
        Bundle bundle = new Bundle();
        // The map screen receives the hotel data under hotel_info. The button is visible only when
        // the hotel has a non-zero x coordinate.
        bundle.putSerializable("hotel_info", mDetail.getHoteldata());
        readyGo(MapActivity.class, bundle);
    }

    @OnClick(R.id.like_btn)
    void like() {
        // The like is keyed by the good's id and this device's id, and the new count arrives
        // through likenum.
        mGoodDetailPresenter.like(TAG_LOG, mEntity.getAuto_id(), CommonUtils.getDeviceID(this));
    }

    @OnClick(R.id.tel_ibtn)
    void call() {
        Uri uri = Uri.parse("tel:" + mDetail.getHoteldata().getContent_tel());

        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent it = new Intent(Intent.ACTION_DIAL, uri);

        startActivity(it);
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
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Bind(R.id.share_btn)
    Button mShareBtn;

    @OnClick(R.id.share_btn)
    void share() {
        // The presenter is asked for share data for this good, which arrives through shareInfo and
        // goes to showShare.
        mGoodDetailPresenter.share(TAG_LOG, mDetail.getAuto_id());

    }

    private void showShare(Share shareInfo) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);

        oks.setTitle(shareInfo.getShare_title());
        oks.setText(shareInfo.getShare_desc());
        oks.setImageUrl(shareInfo.getShare_img());

        oks.setUrl(shareInfo.getShare_link());
        // a completed share fetches the coupons
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                mGoodDetailPresenter.getCoupons(TAG_LOG);
            }

            // Failed and cancelled shares are ignored, so coupons are requested only on
            // completion.
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
        oks.show(this);
    }


    private IWXAPI api;


    @Override
    public void showBusinessError(ErrorBean error) {
        // Status -1 sends the user to login. Any other status shows the message with a retry that
        // reloads the same good.
        if (error.getStatus() == -1) {
            toLogin(mDetail);
        } else {
            toggleShowError(true, error.getMsg(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGoodDetailPresenter.loadDetail(TAG_LOG, 0, mEntity.getAuto_code(), mEntity.getAuto_id());
                }
            });
        }

    }

    @Override
    public void showError(String msg) {
        // Retry repeats the original detail request with the entity's code and id.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGoodDetailPresenter.loadDetail(TAG_LOG, 0, mEntity.getAuto_code(), mEntity.getAuto_id());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes straight into the related-goods list, the same list that
        // fills the adapter.
        if (mDetail != null && mDetail.getProlike() != null && mDetail.getProlike().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(GOOD_ENTIRY_ITEM, mDetail.getProlike().get(position));
            // A related good opens a new instance of this same activity on top of the current one.
            readyGo(GoodDetailActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the buy button has this activity as its click listener, so every click here is a
        // purchase of the loaded detail.
        mGoodDetailPresenter.buy(mDetail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from login continues to the order form. super still runs for
        // every result.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            //登录成功以后去提交订单
            toOrdConfirm(mDetail);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void likenum(int num) {
        // Appending "" makes this the CharSequence overload of setText; an int alone would be
        // taken as a string resource id.
        mLikeBtn.setText(num + "");
    }

    @Override
    public void shareInfo(Share share) {
        showShare(share);
    }

    /**
     * These fields are bound by the view binder like the fields declared above.
     */
    @Bind(R.id.price_txt)
    TextView mPriceTxt;
    @Bind(R.id.unit_txt)
    TextView mUnitTxt;
    @Bind(R.id.preprice_txt)
    TextView mPrePriceTxt;
    @Bind(R.id.content_name)
    TextView mContentNameTxt;
}

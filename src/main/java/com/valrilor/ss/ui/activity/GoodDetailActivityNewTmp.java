/*
 * Shows one good's full details. The activity reads a GoodEntity from its extras and asks the
 * presenter to load the GoodEntityDetail, and results come back through the GoodDetailView methods
 * it implements. initDetailInfo stores the detail and fills the slider, prices, hotel info and
 * HTML, then builds a three-page pager whose height is recomputed after the HTML finishes and on
 * each tab change. Buy, call and map rely on detail, which only initDetailInfo sets, while share
 * and collect use goodEntity. Logging in goes out with request code 11 for an order or 12 for a
 * collect, and onActivityResult resumes the matching action.
 */
package com.valrilor.ss.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valrilor.ss.R;
import com.valrilor.ss.adapter.MyFragmentPagerAdapter;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.bean.GoodEntityDetail;
import com.valrilor.ss.bean.HotelData;
import com.valrilor.ss.bean.Picture;
import com.valrilor.ss.bean.Share;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.perference.EltPrefSettings;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.presenter.GoodDetailPresenter;
import com.valrilor.ss.presenter.impl.GoodDetailPresenterImpl;
import com.valrilor.ss.smarttab.SmartTabLayout;
import com.valrilor.ss.ui.fragment.GoodDetailSubFragment;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.GoodDetailView;
import com.valrilor.ss.widgets.CustomViewPager;
import com.valrilor.ss.widgets.glide.SliderLayout;
import com.valrilor.ss.widgets.glide.animation.DescriptionAnimation;
import com.valrilor.ss.widgets.glide.indicators.PagerIndicator;
import com.valrilor.ss.widgets.glide.slidetypes.BaseSliderView;
import com.valrilor.ss.widgets.glide.slidetypes.TextSliderView;
import com.valrilor.ss.widgets.indicator.TabPageIndicator;

import java.util.ArrayList;

public class GoodDetailActivityNewTmp extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, GoodDetailView {

    SmartTabLayout mMainTabLayout;
    SliderLayout mSliderLayout;
    /**
     * Tab strip linked to mViewPager in setupViewPager; its page selections trigger a height
     * readjustment.
     */
    TabPageIndicator mMainTab;
    /**
     * Second tab strip whose visibility follows the scroll position in addLayoutListeners; its
     * selections also readjust the pager height.
     */
    SmartTabLayout mHeaderTabLayout;
    TextView mAddressTxt;
    ScrollView scrollview;

    /**
     * These fields are assigned by the generated ViewBinder; the two buttons named with Ibtn are
     * TextViews, not ImageButtons.
     */
    TextView mTelIbtn;
    WebView mLDWebView;
    TextView mPriceTxt;
    TextView mPrePriceTxt;
    TextView mUnitTxt;
    TextView mContentNameTxt;
    TextView mNameTxt;
    TextView mAddressIbtn;
    Button mBuyBtn;
    CustomViewPager mViewPager;

    PagerIndicator mPagerIndicator;

    ArrayList<Fragment> fragments = null;

    /**
     * Null until initDetailInfo runs; call, map, onClick and the request-code-11 path all read it.
     */
    private GoodEntityDetail detail;
    /**
     * Set in getBundleExtras from the "good_entity_item" extra; when it is null,
     * initViewsAndEvents skips the load.
     */
    GoodEntity goodEntity;

    int count;

    /**
     * Created in initViewsAndEvents, before the load or any menu action can use it.
     */
    GoodDetailPresenter presenter;
    int pageIndex;

    protected boolean isTitleBarHidden() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_good_detail_tmp;
    }

    /**
     * The base class shows its loading state over the view with id root_layout.
     */
    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.root_layout);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle(R.string.good_detail_title);
        // The presenter must exist before loadDetail is called and before any menu item is tapped.
        presenter = new GoodDetailPresenterImpl(this, this);

        if (goodEntity != null) {
            // The load is keyed by the entity's auto code and auto id; the detail arrives later
            // through initDetailInfo.
            presenter.loadDetail(TAG_LOG, 0, goodEntity.getAuto_code(), goodEntity.getAuto_id());
        }
    }

    protected void initListeners() {

    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    protected boolean isNetworkCheckEnabled() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle arguments) {
        // A missing extra leaves goodEntity null, which skips the load; an extra of another type
        // fails the cast.
        goodEntity = (GoodEntity) arguments.getSerializable("good_entity_item");
    }

    // Shows the header tab bar once the page is scrolled past it
    final void addLayoutListeners() {
        // This listener stays registered, so every layout pass of mMainTab hides the header strip
        // again until the next scroll event decides.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mHeaderTabLayout.setVisibility(View.GONE);
            }
        };

        mMainTab.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The header shows only when scrolled further than its own height; with a 120 px
                // header, a scroll of 121 shows it and a scroll of 120 hides it.
                if (scrollview.getScrollY() > mHeaderTabLayout.getHeight()) {
                    mHeaderTabLayout.setVisibility(View.VISIBLE);
                } else {
                    mHeaderTabLayout.setVisibility(View.GONE);
                }
            }
        };

        scrollview.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
    }

    @Override
    public void showBusinessError(ErrorBean error) {
        // Status -1 sends the user to login with request code 11; any other status shows its
        // message in a dialog whose button handler does nothing.
        if (error.getStatus() == -1) {
            openLogin(detail);
        } else {
            showMessageDialog(true, error.getMsg(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        showMessageDialog(true, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    @Override
    public void likenum(int count) {
    }

    @Override
    public void initDetailInfo(GoodEntityDetail detail) {
        // Stored first, because the buy, call and map actions and setupViewPager all read this
        // field.
        this.detail = detail;

        if (detail.getPicture() != null) {
            // Each picture becomes one fit-scaled slide with an empty description; a null picture
            // list adds no slides.
            for (Picture pic : detail.getPicture()) {
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView
                        .description("")
                        .image(pic.getContent_img())
                        .setScaleType(BaseSliderView.ScaleType.Fit);

                mSliderLayout.addSlider(textSliderView);
            }

            // a single picture needs no auto cycling
            if (detail.getPicture().size() == 1) {
                mSliderLayout.stopAutoCycle();
            }
        }

        // The transformer, indicator and animation settings are applied even when there are no
        // pictures.
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomIndicator(mPagerIndicator);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setDuration(2000L);

        if (!CommonUtils.isEmpty(detail.getContent_name())) {
            mContentNameTxt.setText(detail.getContent_name());
        }
        // mPriceTxt shows content_preprice, while mPrePriceTxt shows content_price with a 元
        // suffix, so a price of "99" reads "99元"; a unit of "晚" reads "元/晚".
        if (!CommonUtils.isEmpty(detail.getContent_preprice())) {
            mPriceTxt.setText(detail.getContent_preprice());
        }
        if (!CommonUtils.isEmpty(detail.getContent_unit())) {
            mUnitTxt.setText("元/" + detail.getContent_unit());
        }
        if (!CommonUtils.isEmpty(detail.getContent_price())) {
            mPrePriceTxt.setText(detail.getContent_price() + "元");
            // the original price is shown struck through
            mPrePriceTxt.getPaint().setFlags(mPrePriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (detail.getHoteldata() != null) {
            HotelData hotelData = detail.getHoteldata();
            // An empty address writes "" so that no earlier text stays visible.
            mAddressTxt.setText(CommonUtils.isEmpty(hotelData.getContent_address()) ? "" : hotelData.getContent_address());
            // The emptiness check runs first, so Double.valueOf never sees an empty string; "0" or
            // "0.0" hides the map button and "116.4" shows it, while a non-numeric value would
            // throw NumberFormatException.
            if (CommonUtils.isEmpty(hotelData.getContent_x()) || Double.valueOf(hotelData.getContent_x()) == 0d) {
                mAddressIbtn.setVisibility(View.GONE);
            } else {
                mAddressIbtn.setVisibility(View.VISIBLE);
            }
            // The call button is shown only when a phone number exists, which is what call()
            // dials.
            if (CommonUtils.isEmpty(hotelData.getContent_tel())) {
                mTelIbtn.setVisibility(View.GONE);
            } else {
                mTelIbtn.setVisibility(View.VISIBLE);
            }
            if (!CommonUtils.isEmpty(hotelData.getContent_name())) {
                mNameTxt.setText(hotelData.getContent_name());
            }
        }

        // The buy listener is attached only after the detail has arrived, so onClick always passes
        // a loaded detail to presenter.buy.
        mBuyBtn.setOnClickListener(this);

        // Once the HTML has rendered, the layout has changed height, so the pager is measured
        // again.
        mLDWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                adjustViewPagerHeight();
            }
        });

        WebSettings webSettings = mLDWebView.getSettings();
        // SINGLE_COLUMN lays the HTML out in one column that fits the view's width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mLDWebView.setVerticalScrollBarEnabled(false);
        mLDWebView.setVerticalScrollbarOverlay(false);
        mLDWebView.setHorizontalScrollBarEnabled(false);
        mLDWebView.setHorizontalScrollbarOverlay(false);

        if (!CommonUtils.isEmpty(detail.getApp_sternl())) {
            // The charset is given in the MIME type; a null encoding means the data is not treated
            // as base64.
            mLDWebView.loadData(detail.getApp_sternl(), "text/html;charset=UTF-8", null);
        }

        // The pager is built last because its fragments read the detail stored above.
        setupViewPager();
    }

    private void setupViewPager() {
        // A limit of 3 covers both neighbours of any of the three pages, so no page is destroyed
        // while switching.
        mViewPager.setOffscreenPageLimit(3);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The three pages show the body, the package contents and the use notice, and all three
        // share the same tips and prolike data.
        GoodDetailSubFragment f1 = new GoodDetailSubFragment(detail.getContent_body(), detail.getContent_tips(), detail.getProlike());
        GoodDetailSubFragment f2 = new GoodDetailSubFragment(detail.getPackage_content(), detail.getContent_tips(), detail.getProlike());
        GoodDetailSubFragment f3 = new GoodDetailSubFragment(detail.getUse_notice(), detail.getContent_tips(), detail.getProlike());
        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);

        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mMainTab.setViewPager(mViewPager);
        // Right after setAdapter the pager may have no children yet, in which case this call
        // changes nothing and later callbacks resize it.
        adjustViewPagerHeight();

        mMainTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                adjustViewPagerHeight();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mHeaderTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                adjustViewPagerHeight();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void shareInfo(Share share) {
        // The share data from the presenter fills the title, text, image and link of ShareSDK's
        // one-key share dialog.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(share.getShare_title());
        oks.setText(share.getShare_desc());
        oks.setImageUrl(share.getShare_img());
        oks.setUrl(share.getShare_link());
        oks.show(this);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType newNetType) {

    }

    private void openLogin(GoodEntityDetail detail) {
        // Request code 11 is checked in onActivityResult; the collect action logs in with 12.
        readyGoForResult(LoginActivityBeta.class, 11);
    }

    private void openFillOrder(GoodEntityDetail detail) {
        Bundle arguments = new Bundle();
        // The fill-order screen receives the whole detail under the "good_item_detail" key.
        arguments.putSerializable("good_item_detail", detail);
        readyGo(FillOrderActivity.class, arguments);
    }

    @Override
    public void toSubmitOrder(GoodEntityDetail good) {
        // An empty stored user id counts as logged out, which sends the user to login with code 11
        // instead of the order form.
        String uid = EltPref.getSharedPreferences().getString(EltPrefSettings.USER_S_ID.getId(), (String) EltPrefSettings.USER_S_ID.getDefaultValue());
        if (!CommonUtils.isEmpty(uid)) {
            openFillOrder(good);
        } else {
            openLogin(good);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // back from login: continue with the order
        if (requestCode == 11 && resultCode == RESULT_OK) {
            openFillOrder(detail);
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            // back from login: continue with the collect
            presenter.collect(TAG_LOG, goodEntity.getAuto_id());
        }
        // super is called after the request codes are handled, so base-class result handling still
        // runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The buy button is the only view given this listener, so every click here means buy.
        presenter.buy(detail);
    }

    void call() {
        Uri uri = Uri.parse("tel:" + detail.getHoteldata().getContent_tel());
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    void map() {
        Bundle bundle = new Bundle();
        // The map screen receives the hotel data under the "hotel_info" key.
        bundle.putSerializable("hotel_info", detail.getHoteldata());
        readyGo(MapActivity.class, bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_good_detail, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_good_detail_share:
                // Share and collect use the id from the passed-in entity, so they work before the
                // detail has loaded.
                presenter.share(TAG_LOG, goodEntity.getAuto_id());
                break;
            case R.id.menu_good_detail_collect:
                // A logged-out user goes to login with code 12; onActivityResult then runs the
                // collect.
                String uid = EltPref.getSharedPreferences().getString(EltPrefSettings.USER_S_ID.getId(), (String) EltPrefSettings.USER_S_ID.getDefaultValue());
                if (CommonUtils.isEmpty(uid)) {
                    readyGoForResult(LoginActivityBeta.class, 12);
                } else {
                    presenter.collect(TAG_LOG, goodEntity.getAuto_id());
                }
                break;
        }

        // Handled items still return the result from super rather than true.
        return super.onOptionsItemSelected(item);
    }


    // Resizes the pager to the measured height of the current page
    public void adjustViewPagerHeight() {
        int currentItem = mViewPager.getCurrentItem();
        // The child is taken at the same index as the selected page.
        View view = mViewPager.getChildAt(currentItem);

        if (view != null) {
            // Measure specs of 0 mean UNSPECIFIED, so the page reports its full content height; a
            // page measuring 1500 px sets the pager to 1500 px.
            view.measure(0, 0);
            int height = view.getMeasuredHeight();
            // The cast requires the pager's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            lp.height = height;
            mViewPager.setLayoutParams(lp);
        }
    }

}

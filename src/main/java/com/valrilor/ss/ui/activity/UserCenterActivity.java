/*
 * Shows the member center: an avatar, a name or login prompt, and entries for about, customer
 * service, orders and coupons. initViewsAndEvents creates the presenter and calls initialized, and
 * the presenter answers through initializeViews with a Member, which is cached and rendered.
 * Tapping service asks the presenter for a contact, which comes back through kefu(Contact) and
 * opens the service screen. After a successful login, or after any return from the personal
 * screen, initialized runs again to reload the member. A business error with status -1 sends the
 * user to login instead of showing a toast.
 */
package com.valrilor.ss.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.Contact;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.Member;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.presenter.PersonalPresenter;
import com.valrilor.ss.presenter.impl.PersonalPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.view.PersonalView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class UserCenterActivity extends BaseActivity implements PersonalView {

    /**
     * The two request codes tell onActivityResult which screen returned, and each one decides
     * whether to reload.
     */
    private static final int REQUEST_CODE_LOGIN = 11;
    private static final int REQUEST_CODE_PERSONAL = 22;

    @Bind(R.id.avator_img)
    ImageView mAvatorImg;
    @Bind(R.id.user_name_txt)
    TextView mUserNameTxt;
    private PersonalPresenter mPersonalPresenter;
    /**
     * Null until initializeViews runs, so tapping the avatar before loading ends passes a null
     * member to the personal screen.
     */
    private Member mMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_usercenter_layout;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // The base activity uses the scroll view as the target for its loading display.
        return ButterKnife.findById(this, R.id.scroll_view);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("会员中心");
        mPersonalPresenter = new PersonalPresenterImpl(this, this);
        mPersonalPresenter.initialized(TAG_LOG);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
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
    public void initializeViews(Member member) {
        mMember = member;
        // An empty face URL shows the default avatar (the options' image for an empty URI).
        ImageLoader.getInstance().displayImage(member.getContent_face(), mAvatorImg, getDisplayOptions());
        // With a name shown, the text stops responding to taps. With no name, it shows the login
        // prompt and stays clickable, so a tap runs login().
        if (!CommonUtils.isEmpty(member.getContent_name())) {
            mUserNameTxt.setText(member.getContent_name());
            mUserNameTxt.setClickable(false);
        } else {
            mUserNameTxt.setClickable(true);
            mUserNameTxt.setText("未登录/点击登陆");
        }
    }

    @OnClick(R.id.about_txt)
    void aboutUs() {
        readyGo(AboutActivity.class);
    }

    @OnClick(R.id.user_name_txt)
    void login() {
        readyGoForResult(LoginActivityBeta.class, REQUEST_CODE_LOGIN);
    }

    @OnClick(R.id.servers_txt)
    void kefu() {
        mPersonalPresenter.getKefu(TAG_LOG);
    }

    @OnClick(R.id.avator_img)
    void personInfo() {
        Bundle bundle = new Bundle();
        // The cached member goes to the personal screen under the key member_info, and its return
        // always triggers a reload.
        bundle.putSerializable("member_info", mMember);
        readyGoForResult(PersonalActivity.class, REQUEST_CODE_PERSONAL, bundle);
    }

    /**
     * A new options object is built on each call. A radius of 1000 is larger than half of any view
     * smaller than 2000 pixels, so a square avatar draws as a full circle.
     */
    private DisplayImageOptions getDisplayOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.avator_default) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.avator_default)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.avator_default)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//宽高和ImageView一样
                .cacheOnDisk(true)
                .considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new RoundedBitmapDisplayer(1000))//是否设置为圆角，弧度为多少
                .build();
        return options;
    }

    @OnClick(R.id.coupon_txt)
    void toCouponList() {
        readyGo(CouponListActivity.class);
    }

    @OnClick(R.id.orders_txt)
    void toOrderList() {
        readyGo(OrderListActivity.class);
    }

    @Override
    public void showBusinessError(ErrorBean error) {
        // Status -1 opens login and reuses REQUEST_CODE_LOGIN, so a successful login reloads this
        // screen through onActivityResult.
        if (error.getStatus() == -1) {
            readyGoForResult(LoginActivityBeta.class, REQUEST_CODE_LOGIN);
        } else {
            CommonUtils.makeEventToast(this, error.getMsg(), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload happens only when login returns RESULT_OK, and a cancelled login leaves the
        // current view as it is.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == RESULT_OK) {
                mPersonalPresenter.initialized(TAG_LOG);
            }
        } else if (requestCode == REQUEST_CODE_PERSONAL) {
            // The personal screen triggers a reload whatever its result code, so any edits made
            // there show up here.
            mPersonalPresenter.initialized(TAG_LOG);
        }
        // Calling super after handling still lets the base class and any fragments see the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void kefu(Contact contact) {
        Intent intent = new Intent();
        intent.setClass(this, KefuActivity.class);
        Bundle bundle = new Bundle();
        // The contact returned by the presenter goes to the service screen under the key
        // kefu_contact.
        bundle.putSerializable("kefu_contact", contact);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

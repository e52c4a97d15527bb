/*
 * Walks the buying path against ShopServer: code login and session storage, the order form, the
 * phone change, coupon choice on the confirmation screen, and payment through PayTask. orderForm
 * logs in and opens the form for good 1 from its detail's buy button. submit presses submit and
 * opens the confirmation screen. Tests chain these helpers, so each step depends on the server
 * state the previous one left. PayTask's paid flag is static and shared between tests, so it is
 * reset after each one.
 */
package com.valrilor.ss.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.alipay.sdk.app.PayTask;
import com.valrilor.ss.R;
import com.valrilor.ss.ShopServer;
import com.valrilor.ss.bean.Coupondata;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.bean.GoodEntityDetail;
import com.valrilor.ss.bean.Order;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, the order form, phone change, confirmation with a coupon, and payment through the pay
 * stand-in. A new member holds four coupons; for good 1 (128.00/份) they come as status 1, 2, 3, 4.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    /**
     * Resets the static paid flag and drains the main looper, so a paid answer or a pending post
     * cannot leak into the next test.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Unlike idle-based helpers, this only triggers the item and leaves posted work queued.
     */
    private static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.common_toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    /** Logs in as phone and opens the order form of good 1 from its detail's buy button. */
    private static FillOrderActivity orderForm(String phone) throws Exception {
        // Starting main before logIn sets up the app; the session is then in place before the
        // detail loads.
        MainActivity main = ShopServer.startMain();
        ShopServer.logIn(phone);
        GoodEntity good = new GoodEntity();
        good.setAuto_id("1");
        good.setAuto_code("1");
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent(main, GoodDetailActivity.class).putExtra("good_entity_item", good)).setup().get();
        // The buy button gets its listener only once the detail has loaded, so the click is held
        // back until then.
        ShopServer.await(() -> detail.mBuyBtn.hasOnClickListeners());
        detail.mBuyBtn.performClick();
        // The click starts the form at once, so its Intent is read without waiting.
        return ShopServer.open(shadowOf(detail).getNextStartedActivity(), FillOrderActivity.class);
    }

    private static OrderConfirmActivity submit(FillOrderActivity form) {
        // Submitting creates the order on the server, so the confirmation screen's start is polled
        // for.
        form.findViewById(R.id.submit_btn).performClick();
        Intent[] next = new Intent[1];
        ShopServer.await(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        return ShopServer.open(next[0], OrderConfirmActivity.class);
    }

    @Test
    public void loginAsksForTheCodeCountsDownAndStoresTheSession() throws Exception {
        ShopServer.startMain();
        LoginActivityBeta login = Robolectric.buildActivity(LoginActivityBeta.class).setup().get();
        // An empty phone is refused before any server call, with the hint from resources.
        login.mLoginBtn.performClick();
        assertEquals(login.getString(R.string.phone_num_none_hint), ShadowToast.getTextOfLatestToast());
        login.mPhoneEdit.setText("13900000010");
        login.mLoginBtn.performClick();
        // With a phone but no code, the code hint is shown instead.
        assertEquals(login.getString(R.string.vcode_none_hint), ShadowToast.getTextOfLatestToast());

        login.mVcodeBtn.performClick();
        // smsCode reads back the code the server issued for this phone.
        String code = ShopServer.smsCode("13900000010");
        // One second on the clock starts the countdown: the button is disabled and shows the
        // remaining seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(login.mVcodeBtn.isClickable());
        assertTrue(login.mVcodeBtn.getText().toString().endsWith("秒后重新发送"));

        // A code sure to differ from the real one: if the real code is 000000 then 111111 is used,
        // otherwise 000000.
        login.mVcodeEdit.setText(code.equals("000000") ? "111111" : "000000");
        login.mLoginBtn.performClick();
        ShopServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Running the clock 120 seconds lets the countdown run out, and the button becomes
        // clickable again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(login.mVcodeBtn.isClickable());

        login.mVcodeEdit.setText(code);
        login.mLoginBtn.performClick();
        // A correct code finishes login with RESULT_OK after storing the session id and the phone
        // number.
        ShopServer.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(EltPref.getSharedPreferences().getString(EltPrefSettings.USER_S_ID.getId(), "").isEmpty());
        assertEquals("13900000010", EltPref.getSharedPreferences().getString(EltPrefSettings.USER_PHONE_NUM.getId(), ""));

        // the next start gets the session back with the device's new token
        EltPref.savePreference(EltPrefSettings.USER_S_ID, "", true);
        // With the session id cleared, the splash restores it on the next start; nextStarted takes
        // the screen the splash opens.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShopServer.nextStarted();
        assertFalse(EltPref.getSharedPreferences().getString(EltPrefSettings.USER_S_ID.getId(), "").isEmpty());
    }

    @Test
    public void orderFormChangesTheQuantityMasksAndChangesThePhoneAndSubmits() throws Exception {
        FillOrderActivity form = orderForm("13900000011");
        assertEquals("川味火锅双人套餐", text(form, R.id.good_name_txt));
        assertEquals("128.00元/份", text(form, R.id.price_txt));
        assertEquals("1", text(form, R.id.count_txt));
        // The phone is masked in its middle four digits: 13900000011 shows as 139****0011.
        assertEquals("139****0011", text(form, R.id.phone_txt));
        form.mPlusBtn.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2", text(form, R.id.count_txt));
        // The total is count × price: 2 × 128.00 gives 256.0.
        assertEquals("256.0元", text(form, R.id.total_txt));
        form.mSubBtn.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first minus brings the count back to 1; the second is refused with the
        // minimum-quantity toast.
        form.mSubBtn.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("最少要买一份哦！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(form, R.id.count_txt));
        // After the refused decrement, the count and the sum both stay at one serving, 128.0.
        assertEquals("128.0", text(form, R.id.heji_txt));
        // A detail with only a preprice of "19.9", to check how a decimal price is totalled.
        GoodEntityDetail cents = new GoodEntityDetail();
        cents.setContent_preprice("19.9");
        // Built straight from the GOOD_DETAIL extra, without going through login or a good.
        FillOrderActivity decimal = Robolectric.buildActivity(FillOrderActivity.class,
                new Intent().putExtra(FillOrderActivity.GOOD_DETAIL, cents)).setup().get();
        for (int i = 0; i < 2; i++) {
            decimal.mPlusBtn.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Two plus clicks make 3 servings, and 3 × 19.9 must read 59.7 with no floating-point
        // residue.
        assertEquals("59.7元", text(decimal, R.id.total_txt));

        form.findViewById(R.id.phone_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent change = shadowOf(form).getNextStartedActivity();
        // The phone change screen is opened from the Intent the form started.
        ModifyPhoneActivity modify = ShopServer.open(change, ModifyPhoneActivity.class);
        menu(modify, 1);
        // Saving an empty phone is refused with a toast, and the screen stays open.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        ((TextView) modify.findViewById(R.id.phone_edit)).setText("13712345678");
        menu(modify, 1);
        // A filled phone is saved at once; the screen finishes with its result.
        assertTrue(modify.isFinishing());
        shadowOf(form).receiveResult(change, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        // The form shows the new number masked: 13712345678 gives 137****5678.
        assertEquals("137****5678", text(form, R.id.phone_txt));

        OrderConfirmActivity confirm = submit(form);
        // The order handed to the confirmation screen under "order_confirm" carries the full new
        // phone, not the masked one.
        Order order = (Order) confirm.getIntent().getSerializableExtra("order_confirm");
        assertEquals("13712345678", order.getContent_tel());
        // The amount due is one serving with no coupon, 128.00.
        assertEquals("128.00元", text(confirm, R.id.money_txt));
    }

    @Test
    public void confirmationChoosesACouponTellsWhyOthersCannotAndPaysUnpaid() throws Exception {
        FillOrderActivity form = orderForm("13900000012");
        OrderConfirmActivity confirm = submit(form);
        // A new member holds coupons, so the coupon row is shown, with nothing chosen yet.
        assertEquals(View.VISIBLE, confirm.mCouponLayout.getVisibility());
        assertEquals("未使用", text(confirm, R.id.coupon_txt));

        confirm.mCouponLayout.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent choose = shadowOf(confirm).getNextStartedActivity();
        CouponSelectActivity select = ShopServer.open(choose, CouponSelectActivity.class);
        // while it loads, the loading view stands in for the list and the list is not found
        ShopServer.await(() -> select.findViewById(R.id.coupon_select_list) != null
                && ((ListView) select.findViewById(R.id.coupon_select_list)).getAdapter().getCount() == 4);
        // The list exists only after loading, so it is read after the wait.
        ListView coupons = select.findViewById(R.id.coupon_select_list);
        // Messages indexed by status − 2 for statuses 2, 3 and 4; the coupon with status n sits at
        // position n − 1.
        String[] why = {"优惠券不在可用时间范围内", "商品价格未超过优惠券标注的最小金额，不满足使用规则", "商品分类不匹配，不能使用优惠券"};
        for (int status = 2; status <= 4; status++) {
            shadowOf(coupons).performItemClick(status - 1);
            assertEquals(why[status - 2], ShadowToast.getTextOfLatestToast());
        }
        // Unusable coupons only explain themselves; the selection screen stays open.
        assertFalse(select.isFinishing());
        // A cancelled selection leaves the confirmation's coupon label unchanged.
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_CANCELED, null);
        assertEquals("未使用", text(confirm, R.id.coupon_txt));

        // Position 0 holds the status 1 coupon, which is usable, so the screen finishes and
        // returns it under "coupon_selected".
        shadowOf(coupons).performItemClick(0);
        assertTrue(select.isFinishing());
        Coupondata chosen = (Coupondata) shadowOf(select).getResultIntent().getSerializableExtra("coupon_selected");
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The confirmation shows the chosen coupon's name.
        assertEquals(chosen.getContent_name(), text(confirm, R.id.coupon_txt));

        confirm.findViewById(R.id.pay_btn).performClick();
        ShopServer.await(confirm::isFinishing);
        // With PayTask unpaid, a payment-failed toast appears, but the order list still opens and
        // the screen finishes with RESULT_OK.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // the coupon went to that order, so the next one has none to choose
        OrderConfirmActivity next = submit(form);
        // The coupon row is hidden because the member has no coupon left to offer.
        assertEquals(View.GONE, next.mCouponLayout.getVisibility());
    }

    @Test
    public void aPaidAnswerFromThePayStandInOpensTheOrderList() throws Exception {
        // The paid flag is cleared again in unpaid() after the test.
        PayTask.setPaidForTest(true);
        OrderConfirmActivity confirm = submit(orderForm("13900000013"));
        confirm.findViewById(R.id.pay_btn).performClick();
        ShopServer.await(confirm::isFinishing);
        // A paid answer shows no toast at all; the order list opens and RESULT_OK is returned as
        // before.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }
}

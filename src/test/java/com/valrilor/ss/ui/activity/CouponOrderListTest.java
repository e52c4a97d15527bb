/*
 * Drives the coupon and order screens through Robolectric against the seeded Node shop server.
 * Each test runs the app to MainActivity and logs the member in through ShopServer, then builds
 * the list activity directly. It waits on the PLALoadMoreListView for a first page of six, and
 * scrolling to the end asks for page 2. The order test walks one flow across several activities:
 * it opens each started intent with ShopServer.open and hands results back with receiveResult, so
 * each step depends on the state the steps before it left.
 */
package com.valrilor.ss.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toolbar;

import com.valrilor.ss.R;
import com.valrilor.ss.ShopServer;
import com.valrilor.ss.bean.OrderDetail;
import com.valrilor.ss.bean.OrderItem;
import com.valrilor.ss.widgets.pla.PLALoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coupon list, order list, order detail with payment and refund, for the seeded member
 * 13800138000: seven coupons (one expired), seven orders (the newest unpaid, the next a paid
 * order of good 3); pages hold six.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponOrderListTest {

    /**
     * The adapter count includes the load-more footer, so footers are subtracted; for example, six
     * coupons plus one footer give 6. Before the first page arrives there is no adapter, and the
     * count is 0.
     */
    private static int rows(PLALoadMoreListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getFooterViewsCount();
    }

    /**
     * Builds a fresh row view from the adapter instead of reading a laid-out child, so rows that
     * are off screen can be checked too.
     */
    private static View row(PLALoadMoreListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void scrollToEnd(PLALoadMoreListView list) {
        // Selecting the last row brings the list to its end, which the tests rely on to start
        // loading the next page. idle then runs the work that the scroll posted.
        list.setSelection(rows(list) - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Fires toolbar menu item id 1 as a tap would. In the refund flow, each call runs the form's
     * checks and, once they all pass, its submit.
     */
    private static void menu(Activity activity) {
        ((Toolbar) activity.findViewById(R.id.common_toolbar)).getMenu().performIdentifierAction(1, 0);
    }

    @Test
    public void couponListPagesGreysUsedCouponsAndAsksForLoginWithoutASession() throws Exception {
        // No one has logged in at this point, so the coupon screen is expected to start the login
        // screen instead of listing coupons.
        ShopServer.startMain();
        CouponListActivity guest = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        Intent[] login = new Intent[1];
        // Reads the activity's own started intents, not the application queue that nextStarted
        // reads.
        ShopServer.await(() -> (login[0] = shadowOf(guest).getNextStartedActivity()) != null);
        assertEquals(LoginActivityBeta.class.getName(), login[0].getComponent().getClassName());

        ShopServer.logIn("13800138000");
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        ShopServer.await(() -> rows(coupons.mListView) == 6);
        // page 2 gets no answer: the error view's retry adds it to page 1
        ShopServer.pause(true);
        try {
            scrollToEnd(coupons.mListView);
            ShopServer.await(() -> coupons.findViewById(R.id.message_info) != null);
        } finally {
            // Resumed in finally, so a failed wait never leaves the shared server stopped for
            // later tests.
            ShopServer.pause(false);
        }
        ((View) coupons.findViewById(R.id.message_info).getParent()).performClick();
        // Seven rows means the retry brought the seventh coupon, and isShown confirms the list has
        // taken the error view's place again.
        ShopServer.await(() -> rows(coupons.mListView) == 7 && coupons.mListView.isShown());
        scrollToEnd(coupons.mListView);
        // A further scroll past the last page is expected to show the no-more-data toast instead
        // of adding rows.
        ShopServer.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // Holds the name color of the row that shows the used stamp, and stays -1 until such a row
        // is found.
        int expired = -1;
        for (int i = 0; i < 7; i++) {
            View row = row(coupons.mListView, i);
            String name = ((TextView) row.findViewById(R.id.coupon_name_txt)).getText().toString();
            int used = row.findViewById(R.id.used_img).getVisibility();
            // The stamp and the status text must agree row by row: a visible stamp goes with the
            // first text, a hidden one with the second. Only the coupon with that name may show
            // the stamp.
            assertEquals(name, name.equals("20元限时券") ? View.VISIBLE : View.GONE, used);
            assertEquals(used == View.VISIBLE ? "使用状态 已过期" : "使用状态 未使用",
                    ((TextView) row.findViewById(R.id.status_txt)).getText().toString());
            if (used == View.VISIBLE) {
                expired = ((TextView) row.findViewById(R.id.coupon_name_txt)).getCurrentTextColor();
            }
        }
        // The stamped row's name is drawn in the gray coupon color.
        assertEquals(coupons.getResources().getColor(R.color.color_coupon_txt_gray), expired);

        // a pull shows the spinner and asks for page 1 again
        coupons.mESwipeRefreshLayout.setRefreshing(true);
        // Setting the spinner and then calling onRefresh matches a user's pull, and the wait ends
        // when the activity clears the spinner.
        coupons.onRefresh();
        ShopServer.await(() -> !coupons.mESwipeRefreshLayout.isRefreshing());
        // After the refresh every row must have a distinct auto_id. This fails if page 1 is added
        // on top of the old rows instead of replacing them.
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < rows(coupons.mListView); i++) {
            ids.add(((com.valrilor.ss.bean.Coupondata) coupons.mListView.getAdapter().getItem(i)).getAuto_id());
        }
        assertEquals(rows(coupons.mListView), ids.size());
    }

    @Test
    public void orderListPagesShowsPayOnUnpaidOrdersAndTheDetailPaysAndRefunds() throws Exception {
        ShopServer.startMain();
        // Logging in before the list opens means it loads at once, without a detour through the
        // login screen.
        ShopServer.logIn("13800138000");
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ShopServer.await(() -> rows(orders.mListView) == 6);
        // Row 0, the unpaid order, shows a pay button; row 1, the paid order, does not.
        assertEquals(View.VISIBLE, row(orders.mListView, 0).findViewById(R.id.pay_btn).getVisibility());
        assertEquals(View.GONE, row(orders.mListView, 1).findViewById(R.id.pay_btn).getVisibility());
        scrollToEnd(orders.mListView);
        // Page 2 brings the seventh order.
        ShopServer.await(() -> rows(orders.mListView) == 7);

        // the unpaid order: pay through the pay-type sheet; the pay stand-in answers unpaid
        shadowOf(orders.mListView).performItemClick(0);
        // The list's click starts the detail from the list activity, so the intent is read from
        // orders.
        Intent unpaidIntent = shadowOf(orders).getNextStartedActivity();
        OrderDetailActivity unpaid = ShopServer.open(unpaidIntent, OrderDetailActivity.class);
        // while it loads, the loading view stands in for the page and its views are not found
        ShopServer.await(() -> unpaid.findViewById(R.id.order_detail_pay_btn) != null
                && unpaid.findViewById(R.id.order_detail_pay_btn).getVisibility() == View.VISIBLE);
        View payBtn = unpaid.findViewById(R.id.order_detail_pay_btn);
        // An unpaid order shows pay and hides refund.
        assertEquals(View.GONE, unpaid.findViewById(R.id.order_detail_refund_btn).getVisibility());
        payBtn.performClick();
        Intent select = shadowOf(unpaid).getNextStartedActivity();
        PaySelectActivity sheet = ShopServer.open(select, PaySelectActivity.class);
        // A down touch at (1,1) is expected to dismiss the sheet with RESULT_CANCELED.
        sheet.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).getResultCode());
        // The dismissed sheet is finished, so a new one is opened from the same intent.
        sheet = ShopServer.open(select, PaySelectActivity.class);
        ShopServer.clickText(sheet, "支付宝支付");
        // Choosing the Alipay row returns pay_type_selected 1, which the detail reads when it
        // receives the result.
        assertEquals(1, shadowOf(sheet).getResultIntent().getIntExtra("pay_type_selected", 0));
        // Robolectric does not pass results between the two activities, so the sheet's result
        // intent is delivered to the detail by hand.
        shadowOf(unpaid).receiveResult(select, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        ShopServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // the paid order: refund, checked field by field, then back to a reloaded list
        shadowOf(orders.mListView).performItemClick(1);
        Intent paidIntent = shadowOf(orders).getNextStartedActivity();
        OrderDetailActivity paid = ShopServer.open(paidIntent, OrderDetailActivity.class);
        // The refund button appears only once a paid order's detail has loaded.
        ShopServer.await(() -> paid.findViewById(R.id.order_detail_refund_btn) != null
                && paid.findViewById(R.id.order_detail_refund_btn).getVisibility() == View.VISIBLE);
        View refundBtn = paid.findViewById(R.id.order_detail_refund_btn);
        assertTrue(((TextView) paid.findViewById(R.id.order_detail_good_name_txt)).getText().length() > 0);
        refundBtn.performClick();
        Intent refundIntent = shadowOf(paid).getNextStartedActivity();
        // The refund screen receives the whole OrderDetail as order_item. Its money field must
        // read content_realPay followed by 元, and its phone field the logged-in member's number.
        OrderDetail detail = (OrderDetail) refundIntent.getSerializableExtra("order_item");
        ApplyBackActivity refund = ShopServer.open(refundIntent, ApplyBackActivity.class);
        assertEquals(detail.getOrder().getContent_realPay() + "元", refund.mMoneyTxt.getText().toString());
        assertEquals("13800138000", refund.mPhoneTxt.getText().toString());

        // The phone row starts a phone-change screen, whose result carries the new number in
        // phone_no.
        refund.findViewById(R.id.phone_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent change = shadowOf(refund).getNextStartedActivity();
        // An empty phone_no replaces the shown phone, so the next submit stops at the phone check.
        shadowOf(refund).receiveResult(change, Activity.RESULT_OK, new Intent().putExtra("phone_no", ""));
        // Each submit shows the toast for the first empty field, in the order phone, Alipay
        // account, reason. Filling each field in turn moves the check on to the next one.
        menu(refund);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        shadowOf(refund).receiveResult(change, Activity.RESULT_OK, new Intent().putExtra("phone_no", "13712345678"));
        menu(refund);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        refund.mAlipayEdit.setText("buyer@example.com");
        menu(refund);
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        refund.mReasonEdit.setText("行程有变");
        menu(refund);
        // With every field set, the submit goes to the server, and the form is expected to finish
        // on success.
        ShopServer.await(refund::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("恭喜您提交成功"));

        // The detail receives the refund screen's result code and is expected to finish with
        // RESULT_OK in turn.
        shadowOf(paid).receiveResult(refundIntent, shadowOf(refund).getResultCode(), null);
        assertTrue(paid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        // back at the top, so the reloaded page 1 does not go on to load page 2 before it is seen
        orders.mListView.setSelection(0);
        // RESULT_OK from the detail makes the list reload page 1, and the refunded order keeps its
        // place at row 1.
        shadowOf(orders).receiveResult(paidIntent, Activity.RESULT_OK, null);
        ShopServer.await(() -> rows(orders.mListView) == 6);
        assertEquals(((OrderItem) orders.mListView.getAdapter().getItem(1)).getContent_sn(),
                detail.getOrder().getContent_sn());

        // an order whose product list is empty still gets its row
        OrderItem bare = new OrderItem();
        // An empty product list must not break getView; building row 0 below is the check.
        bare.setProImg(new java.util.ArrayList<>());
        // refreshListData replaces every row with just this one order.
        orders.refreshListData(java.util.Collections.singletonList(bare));
        assertEquals(1, rows(orders.mListView));
        row(orders.mListView, 0);
    }
}

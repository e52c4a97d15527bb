/*
 * Exercises screens that the tests start directly from an Intent: coupon binding and the two good
 * detail screens GoodDetailActivityNew and GoodDetailActivityNewTmp. detail builds a detail screen
 * for a given good id and waits until its buy control has a listener. The tests then check the
 * shown fields, the tabs, the header strip, the map, dial, share, buy and collect actions, and the
 * login detour when no session exists. collectBeforeTheDetailComes pauses the server so that
 * collect is pressed while the detail is still loading.
 */
package com.valrilor.ss.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toolbar;

import com.valrilor.ss.R;
import com.valrilor.ss.ShopServer;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens from other versions, started by an Intent as nothing in the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * idle() after the tap lets the menu action's posted work run before the test checks it.
     */
    private static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.common_toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Consumes one started Intent and throws if none is queued.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Generic over the screen class, so the same setup serves both detail screens.
     */
    private static <T extends Activity> T detail(Class<T> screen, String id) throws Exception {
        // The main screen starts first so the app and server are ready, and it serves as the
        // Intent's context.
        MainActivity main = ShopServer.startMain();
        GoodEntity good = new GoodEntity();
        good.setAuto_id(id);
        good.setAuto_code("1");
        T detail = Robolectric.buildActivity(screen,
                new Intent(main, screen).putExtra("good_entity_item", good)).setup().get();
        // while it loads, the loading view stands in for the page and its views are not found
        ShopServer.await(() -> {
            // The two detail layouts name their buy control differently, so whichever id is found
            // is used.
            View buy = detail.findViewById(R.id.good_buy) != null
                    ? detail.findViewById(R.id.good_buy) : detail.findViewById(R.id.buy_btn);
            // A listener on the buy control marks the detail as loaded.
            return buy != null && buy.hasOnClickListeners();
        });
        return detail;
    }

    @Test
    public void bindCouponBindsAKnownCodeOnceAndHintsAnEmptyOne() throws Exception {
        ShopServer.startMain();
        ShopServer.logIn("13900000030");
        BindCouponActivity bind = Robolectric.buildActivity(BindCouponActivity.class).setup().get();
        menu(bind, 1);
        // An empty code is refused before any server call.
        assertEquals("请输入优惠券码", ShadowToast.getTextOfLatestToast());
        bind.mCouponEdit.setText("NOSUCHCODE");
        menu(bind, 1);
        // An unknown code is answered by the server, so the toast is awaited; the screen stays
        // open.
        ShopServer.await(() -> "优惠券码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        bind.mCouponEdit.setText("SHOP2024");
        menu(bind, 1);
        // SHOP2024 is a code the server knows; binding it finishes the screen with a success
        // toast.
        ShopServer.await(bind::isFinishing);
        assertEquals("成功绑定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newDetailShowsTheGoodWithTabsAndItsActionsWork() throws Exception {
        GoodDetailActivityNew detail = detail(GoodDetailActivityNew.class, "1");
        assertEquals("川味火锅双人套餐", detail.mContentNameTxt.getText().toString());
        assertEquals("128.00", detail.mPriceTxt.getText().toString());
        assertEquals("198.00元", detail.mPrePriceTxt.getText().toString());
        assertEquals("杭州市西湖区文三路 88 号", detail.mAddressTxt.getText().toString());
        // The indicator holds one child per page, three in all, and page 2 carries the usage notes
        // title.
        assertEquals(3, detail.mPagerIndicator.getChildCount());
        assertEquals(3, detail.mViewPager.getAdapter().getCount());
        assertEquals("使用须知", detail.mViewPager.getAdapter().getPageTitle(2));

        // header strip: shown once scrolled past the main strip
        detail.onScrollChanged(detail.scrollview, 0, 100000, 0, 0);
        idle();
        assertEquals(View.VISIBLE, detail.mHeaderTabLayout.getVisibility());
        detail.onScrollChanged(detail.scrollview, 0, 0, 0, 100000);
        idle();
        assertEquals(View.GONE, detail.mHeaderTabLayout.getVisibility());

        // Item 0 of the list opens another detail of the same screen class.
        shadowOf(detail.mListView).performItemClick(0);
        assertEquals(GoodDetailActivityNew.class.getName(), started(detail));
        detail.mAddressIbtn.performClick();
        idle();
        assertEquals(MapActivity.class.getName(), started(detail));
        detail.mTelIbtn.performClick();
        idle();
        // The phone action dials the shop's number as a tel: URI.
        assertEquals("tel:0571-88001234", shadowOf(detail).getNextStartedActivity().getDataString());

        menu(detail, R.id.menu_good_detail_share);
        Intent[] share = new Intent[1];
        // The share Intent is started asynchronously, so it is polled for; it arrives wrapped in a
        // chooser.
        ShopServer.await(() -> (share[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, share[0].getAction());

        detail.mBuyBtn.performClick();
        // Without a session, both buy and collect start login first, one Intent each.
        assertEquals(LoginActivityBeta.class.getName(), started(detail));
        menu(detail, R.id.menu_good_detail_collect);
        assertEquals(LoginActivityBeta.class.getName(), started(detail));

        ShopServer.logIn("13900000031");
        detail.mBuyBtn.performClick();
        // With a session, buy goes straight to the order form.
        assertEquals(FillOrderActivity.class.getName(), started(detail));
        collectBeforeTheDetailComes(GoodDetailActivityNew.class, detail.getIntent(), "收藏成功");
    }

    /** Collects from a new screen of this good while its detail is still on the way. */
    private static void collectBeforeTheDetailComes(Class<? extends Activity> screen, Intent intent, String toast) {
        // Pausing the server holds the new screen's detail request, so collect is pressed before
        // the detail arrives. The finally block resumes it even if the tap throws, so later waits
        // are not blocked.
        ShopServer.pause(true);
        try {
            // setup() runs the screen's creation; menu then taps collect and runs the looper.
            menu(Robolectric.buildActivity(screen, intent).setup().get(), R.id.menu_good_detail_collect);
        } finally {
            ShopServer.pause(false);
        }
        // The toast is awaited after the server resumes, because the answer comes only then.
        ShopServer.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tmpDetailShowsTheGoodAndBuysCollectsMapsAndCalls() throws Exception {
        GoodDetailActivityNewTmp detail = detail(GoodDetailActivityNewTmp.class, "1");
        assertEquals("川味火锅双人套餐", detail.mContentNameTxt.getText().toString());
        // The unit label is shown on its own, apart from the price.
        assertEquals("元/份", detail.mUnitTxt.getText().toString());
        assertEquals("蜀香火锅（西湖店）", detail.mNameTxt.getText().toString());
        assertEquals(3, detail.mViewPager.getAdapter().getCount());

        detail.mAddressIbtn.performClick();
        idle();
        assertEquals(MapActivity.class.getName(), started(detail));
        detail.mTelIbtn.performClick();
        idle();
        assertEquals(Intent.ACTION_DIAL, shadowOf(detail).getNextStartedActivity().getAction());

        menu(detail, R.id.menu_good_detail_share);
        Intent[] share = new Intent[1];
        ShopServer.await(() -> (share[0] = shadowOf(detail).getNextStartedActivity()) != null);
        // The chooser carries the actual send Intent in EXTRA_INTENT; its subject is the good's
        // name, and its text holds the share path with id 1.
        Intent send = share[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("川味火锅双人套餐", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/share/1"));

        // back from the collect's login: the good is collected, no order form opens
        menu(detail, R.id.menu_good_detail_collect);
        // With no session, collect starts login first.
        Intent collectLogin = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivityBeta.class.getName(), collectLogin.getComponent().getClassName());
        ShopServer.logIn("13900000032");
        // Once login returns OK, the pending collect completes with the success toast, and no
        // further screen starts.
        shadowOf(detail).receiveResult(collectLogin, Activity.RESULT_OK, null);
        ShopServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Collecting the same good again yields the already-collected toast.
        collectBeforeTheDetailComes(GoodDetailActivityNewTmp.class, detail.getIntent(), "您已收藏过该商品");

        // back from the buy's login: the order form opens
        EltPref.savePreference(EltPrefSettings.USER_S_ID, "", true);
        detail.mBuyBtn.performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivityBeta.class.getName(), login.getComponent().getClassName());
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        // Once login returns OK, the pending buy continues to the order form.
        assertEquals(FillOrderActivity.class.getName(), started(detail));
    }
}

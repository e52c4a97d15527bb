/*
 * Opens goods detail screens the way a user does, from the first category's list on MainActivity,
 * and checks what they show and what they start against the seeded Node shop server. open taps one
 * cell of the two-per-row goods list, opens the started intent, and waits until the detail page
 * has replaced its loading view. Each test then acts on the detail's fields and reads the intents
 * the detail starts. The buy and share tests also show the session rules: without a login, buying
 * goes through the login screen and the sharing coupon is refused.
 */
package com.valrilor.ss.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.valrilor.ss.R;
import com.valrilor.ss.ShopServer;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.bean.GoodEntityDetail;
import com.valrilor.ss.bean.HotelData;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;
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
 * Goods detail, opened from the goods list as a user opens it (seed: good 1 has three pictures
 * and a hotel with a point and a phone; good 3 a point and no phone; good 4 no hotel).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailActivityTest {

    private MainActivity main;

    /** Taps good `index` (0-based) of the first category's page and opens its detail. */
    private GoodDetailActivity open(int index) throws Exception {
        main = ShopServer.startMain();
        PLALoadMoreListView list = main.findViewById(R.id.goods_list_view);
        ShopServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Goods sit two to a row, so good i is in row i/2, in the left cell for even i and the
        // right cell for odd i. For example, index 3 is the right cell of row 1.
        View row = list.getAdapter().getView(index / 2, null, list);
        row.findViewById(index % 2 == 0 ? R.id.first_layout : R.id.second_layout).performClick();
        GoodDetailActivity detail = ShopServer.open(shadowOf(main).getNextStartedActivity(), GoodDetailActivity.class);
        // The name view can be found only after the loading view has given way to the page, so
        // both conditions must hold.
        ShopServer.await(() -> detail.mContentNameTxt.length() > 0 && detail.findViewById(R.id.content_name) != null);
        return detail;
    }

    private static String text(GoodDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsSlidesPricesTextsRecommendationsAndTheHotel() throws Exception {
        GoodDetailActivity detail = open(0);
        assertEquals("川味火锅双人套餐", text(detail, R.id.content_name));
        // Price and unit sit in separate views; the old price carries 元 and must be struck
        // through.
        assertEquals("128.00", text(detail, R.id.price_txt));
        assertEquals("元/份", text(detail, R.id.unit_txt));
        assertEquals("198.00元", text(detail, R.id.preprice_txt));
        assertTrue((detail.mPrePriceTxt.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("36", text(detail, R.id.like_btn));
        // The indicator has one child per picture, so good 1 shows three.
        assertEquals(3, detail.mPagerIndicator.getChildCount());
        // Body and hint are loaded into WebViews as data and checked only for non-empty content.
        assertTrue(shadowOf(detail.mBodyWebView).getLastLoadData().data.length() > 0);
        assertTrue(shadowOf(detail.mHintWebView).getLastLoadData().data.length() > 0);
        assertEquals("杭州市西湖区文三路 88 号", text(detail, R.id.address_txt));
        assertEquals(View.VISIBLE, detail.mAddressIbtn.getVisibility());
        // Good 1's hotel has a point and a phone, so both the map and call buttons show.
        assertEquals(View.VISIBLE, detail.mTelIbtn.getVisibility());

        ListView recommended = detail.mListView;
        assertTrue(recommended.getAdapter().getCount() > 0);
        // Tapping a recommendation starts another detail, with that same good passed as
        // good_entity_item.
        GoodEntity first = (GoodEntity) recommended.getAdapter().getItem(0);
        shadowOf(recommended).performItemClick(0);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(first.getAuto_id(), ((GoodEntity) next.getSerializableExtra("good_entity_item")).getAuto_id());
    }

    @Test
    public void mapShowsOnlyForAPointAndCallOnlyWithAPhone() throws Exception {
        // Index 2 is good 3, which has a point but no phone, so map shows and call is hidden.
        GoodDetailActivity detail = open(2);
        assertEquals(View.VISIBLE, detail.mAddressIbtn.getVisibility());
        assertEquals(View.GONE, detail.mTelIbtn.getVisibility());
    }

    @Test
    public void anUnknownGoodShowsTheErrorViewWhoseRetryLoadsAgain() throws Exception {
        main = ShopServer.startMain();
        // auto_id 999 is not in the seed, so the server's reply puts the detail into its error
        // view.
        GoodEntity unknown = new GoodEntity();
        unknown.setAuto_id("999");
        unknown.setAuto_code("1");
        Intent intent = new Intent(main, GoodDetailActivity.class).putExtra("good_entity_item", unknown);
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        ShopServer.await(() -> detail.findViewById(R.id.message_info) != null);
        View error = detail.findViewById(R.id.message_info);
        ((View) error.getParent()).performClick();
        // Right after the retry click the loading view is back, until the second failing reply
        // brings the error view again.
        assertTrue(detail.findViewById(R.id.loading_msg) != null);
        ShopServer.await(() -> detail.findViewById(R.id.message_info) != null);
    }

    @Test
    public void likeShowsTheNewCountAndASecondLikeTellsWhyNot() throws Exception {
        GoodDetailActivity detail = open(3);
        // Index 3 is good 4, which starts at 8 likes. The first like shows the count from the
        // reply; the second is refused with a toast and leaves the count as it was.
        assertEquals("8", text(detail, R.id.like_btn));
        detail.mLikeBtn.performClick();
        ShopServer.await(() -> text(detail, R.id.like_btn).equals("9"));
        detail.mLikeBtn.performClick();
        ShopServer.await(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9", text(detail, R.id.like_btn));
    }

    @Test
    public void shareGoesToTheShareSheetAndThenAsksForTheSharingCoupon() throws Exception {
        GoodDetailActivity detail = open(0);
        // Without a login, share still opens the system chooser with a /share/1 link, and the
        // follow-up coupon request comes back with the login toast.
        detail.mShareBtn.performClick();
        ShopServer.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/share/1"));

        // After login, the same tap ends in the success toast.
        ShopServer.logIn("13900000001");
        detail.mShareBtn.performClick();
        ShopServer.await(() -> ShadowToast.getTextOfLatestToast().startsWith("分享成功"));
    }

    @Test
    public void mapOpensTheHotelsPointAndCallTheDialer() throws Exception {
        GoodDetailActivity detail = open(0);
        detail.mAddressIbtn.performClick();
        // The hotel's point and name reach MapActivity through the started intent and end up on
        // its MapView.
        MapActivity map = ShopServer.open(shadowOf(detail).getNextStartedActivity(), MapActivity.class);
        MapView view = map.findViewById(R.id.map_view);
        assertEquals(30.281145, view.getLatitude(), 1e-6);
        assertEquals(120.137812, view.getLongitude(), 1e-6);
        assertEquals("蜀香火锅（西湖店）", view.getTitle());

        // The call button starts a dial intent carrying the hotel's phone as a tel: URI, not a
        // direct call.
        detail.mTelIbtn.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88001234", dial.getDataString());
        // ButterKnife's click listeners ignore clicks until the looper has run once after one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void buyLogsInFirstWithoutASessionThenOpensTheOrderForm() throws Exception {
        GoodDetailActivity detail = open(0);
        // With no USER_S_ID stored, buy starts the login screen, and an OK result from it makes
        // the detail go on to the order form.
        detail.mBuyBtn.performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivityBeta.class.getName(), login.getComponent().getClassName());
        shadowOf(detail).receiveResult(login, android.app.Activity.RESULT_OK, null);
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(FillOrderActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the loaded GoodEntityDetail for good 1.
        assertEquals("1", ((GoodEntityDetail) form.getSerializableExtra("good_item_detail")).getAuto_id());

        // A stored USER_S_ID is enough for buy to skip login and open the form directly.
        EltPref.savePreference(EltPrefSettings.USER_S_ID, "s1", true);
        detail.mBuyBtn.performClick();
        assertEquals(FillOrderActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric tests that start MainActivity with ShopServer.startMain, keep it in main and drive
 * its pager pages as GoodsListFragment instances, reading mListView and mESwipeRefreshLayout
 * directly. Loads finish asynchronously, so each check first polls with ShopServer.await on a row
 * count or view state before asserting. A list row shows two goods side by side, so n goods fill
 * ceil(n/2) rows: a first page of six goods gives 3. Tests that pause ShopServer release it in
 * finally, so it is unpaused even when an assertion fails.
 */
package com.valrilor.ss.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.volley.Request;

import com.valrilor.ss.R;
import com.valrilor.ss.ShopServer;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.bean.UpdateInfo;
import com.valrilor.ss.http.VolleyHelper;
import com.valrilor.ss.loading.indicator.IndicatorView;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;
import com.valrilor.ss.presenter.impl.HomePresenterImpl;
import com.valrilor.ss.ui.activity.GoodDetailActivity;
import com.valrilor.ss.ui.activity.MainActivity;
import com.valrilor.ss.ui.activity.SplashActivity;
import com.valrilor.ss.ui.activity.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen and its goods pages, against the shop stand-in's seed: 美食餐饮 has 14 goods
 * (pages of 6), 酒店住宿 5, 休闲娱乐 4.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentTest {

    private MainActivity main;

    /**
     * Assumes the fragment manager lists the pager's pages in position order and holds nothing
     * else, or the cast fails; page(1) is read before its tab is selected, page(2) only after the
     * pager has moved to it.
     */
    private GoodsListFragment page(int index) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return (GoodsListFragment) fragments.get(index);
    }

    /**
     * Counts data rows only: once footers are added, ListView wraps the adapter in a
     * HeaderViewListAdapter whose count includes them. A null adapter gives 0, so await can poll
     * before the first load has bound anything.
     */
    private static int rows(GoodsListFragment page) {
        ListAdapter adapter = page.mListView.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - page.mListView.getFooterViewsCount();
    }

    /**
     * Selects the last data row and idles the main looper so the list's scroll handling runs; in
     * these tests that is what asks for the next page.
     */
    private static void scrollToEnd(GoodsListFragment page) {
        page.mListView.setSelection(rows(page) - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Binds row 0 without a view to recycle; good_desc_txt holds the content title of the row's
     * first good, as tappingAGoodOpensItsDetail confirms.
     */
    private static String firstTitle(GoodsListFragment page) {
        View row = page.mListView.getAdapter().getView(0, null, page.mListView);
        return ((TextView) row.findViewById(R.id.good_desc_txt)).getText().toString();
    }

    @Test
    public void mainShowsATabPerCategoryAndATabChangeLoadsThatCategory() throws Exception {
        main = ShopServer.startMain();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("酒店住宿", pager.getAdapter().getPageTitle(1));
        ShopServer.await(() -> rows(page(0)) == 3);
        assertEquals("麻辣鲜香，两人畅享", firstTitle(page(0)));

        pager.setCurrentItem(2);
        // 休闲娱乐 has 4 goods, so 2 rows; differing first titles show page 2 loaded its own category
        // rather than page 0's.
        ShopServer.await(() -> rows(page(2)) == 2);
        assertFalse(firstTitle(page(2)).equals(firstTitle(page(0))));
    }

    @Test
    public void updateCheckTellsOfANewerVersionAndTheToolbarItemOpensTheMemberCentre() throws Exception {
        main = ShopServer.startMain();
        ShopServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("发现新版本"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getNextStartedActivity hands out started intents in order, so the download intent is
        // taken before the toolbar click starts another.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith(".apk"));

        ((android.widget.Toolbar) main.findViewById(R.id.common_toolbar)).getMenu().performIdentifierAction(1, 0);
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noDialogWhenTheServerVersionIsNotNewer() throws Exception {
        main = ShopServer.startMain();
        // Waits for the startup dialog first, so it cannot arrive after reset() and break the null
        // check below.
        ShopServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.reset();
        UpdateInfo same = new UpdateInfo();
        same.setVersion(1);
        // Calls onSuccess directly with version 1, so only the version comparison decides whether
        // a dialog opens.
        new HomePresenterImpl(main).onSuccess(0, same);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void goodsPagePairsTheGoodsLoadsMoreAndStopsAtTheEnd() throws Exception {
        main = ShopServer.startMain();
        GoodsListFragment page = page(0);
        ShopServer.await(() -> rows(page) == 3);
        View row = page.mListView.getAdapter().getView(0, null, page.mListView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.second_layout).getVisibility());

        // Each scroll to the end loads the next six: 12 goods give 6 rows, then the last 2 of 14
        // give 7.
        scrollToEnd(page);
        ShopServer.await(() -> rows(page) == 6);
        scrollToEnd(page);
        ShopServer.await(() -> rows(page) == 7);
        scrollToEnd(page);
        ShopServer.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // A later scroll finds nothing more; this count shows that one further scroll neither adds
        // rows nor toasts again.
        int toasts = ShadowToast.shownToastCount();
        scrollToEnd(page);
        ShopServer.await(() -> true);
        assertEquals(7, rows(page));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // a recycled row bound to a good with nothing but its id keeps none of the last good
        View recycled = page.mListView.getAdapter().getView(0, null, page.mListView);
        GoodEntity bare = new GoodEntity();
        bare.setAuto_id("99");
        page.refreshListData(java.util.Collections.singletonList(bare));
        page.mListView.getAdapter().getView(0, recycled, page.mListView);
        for (int id : new int[]{R.id.good_desc_txt, R.id.price_txt, R.id.unit_txt, R.id.preprice_txt}) {
            assertEquals("", ((TextView) recycled.findViewById(id)).getText().toString());
        }
        assertNull(((android.widget.ImageView) recycled.findViewById(R.id.good_thumb_iv)).getDrawable());
    }

    @Test
    public void aPageShowsTheLoadingViewWhileItLoadsHidesAnOddSecondSlotAndRefreshReplaces() throws Exception {
        main = ShopServer.startMain();
        GoodsListFragment page = page(1);
        ShopServer.pause(true);
        try {
            ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(1);
            // 300 ms of looper time lets the page show its loading view while the request is still
            // held.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            View message = page.getView().findViewById(R.id.loading_msg);
            View indicator = ((android.view.ViewGroup) message.getParent()).getChildAt(0);
            assertTrue(indicator instanceof IndicatorView && indicator.isShown());
        } finally {
            ShopServer.pause(false);
        }
        ShopServer.await(() -> rows(page) == 3);
        View last = page.mListView.getAdapter().getView(2, null, page.mListView);
        // 酒店住宿 has 5 goods in rows of 2, 2 and 1, so the last row's second slot is INVISIBLE.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.second_layout).getVisibility());

        // a pull shows the spinner and asks for page 1 again
        page.mESwipeRefreshLayout.setRefreshing(true);
        page.onRefresh();
        ShopServer.await(() -> !page.mESwipeRefreshLayout.isRefreshing());
        // Still 3 rows: the page-1 reload replaces the 5 goods, where appending would give 10
        // goods in 5 rows.
        assertEquals(3, rows(page));
    }

    @Test
    public void pageOneErrorShowsTheErrorViewWhoseRetryReloads() throws Exception {
        main = ShopServer.startMain();
        GoodsListFragment page = page(0);
        ShopServer.await(() -> rows(page) == 3);
        // Switches the page to category id "999", for which this test expects page 1 to fail, and
        // reloads so the error view replaces the list.
        page.onPageSelected(0, "999");
        page.onRefresh();
        ShopServer.await(() -> page.getView().findViewById(R.id.message_info) != null);
        View error = page.getView().findViewById(R.id.message_info);
        assertEquals(View.GONE, page.mListView.getVisibility());

        // Restores id "1" so the tap on the error view's parent retries with a category that
        // loads.
        page.onPageSelected(0, "1");
        ((View) error.getParent()).performClick();
        ShopServer.await(() -> page.mListView.isShown() && rows(page) == 3);
    }

    @Test
    public void leavingTheMainScreenWhilePageOneLoadsDropsTheLateAnswer() throws Exception {
        ShopServer.start();
        // With FIRST_LOGIN saved as false, the splash goes on to MainActivity, whose intent
        // ShopServer.nextStarted returns.
        EltPref.savePreference(EltPrefSettings.FIRST_LOGIN, false, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent mainIntent = ShopServer.nextStarted();
        // Volley may report finished requests from another thread, so a copy-on-write list can be
        // iterated below while entries are still being added.
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        VolleyHelper.getInstance().getRequestQueue().addRequestFinishedListener(finished::add);
        ShopServer.pause(true);
        try {
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            // The page-one request is still held by the pause when the activity is torn down.
            left.pause().stop().destroy();
        } finally {
            ShopServer.pause(false);
        }
        // Waits until the GoodsListFragment request has finished after the unpause; every finished
        // request must have been cancelled when the screen went away.
        ShopServer.await(() -> finished.stream().anyMatch(r -> "GoodsListFragment".equals(r.getTag())));
        for (Request<?> request : finished) {
            assertTrue(request.isCanceled());
        }
    }

    @Test
    public void tappingAGoodOpensItsDetail() throws Exception {
        main = ShopServer.startMain();
        GoodsListFragment page = page(0);
        ShopServer.await(() -> rows(page) == 3);
        View row = page.mListView.getAdapter().getView(0, null, page.mListView);
        row.findViewById(R.id.first_layout).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("麻辣鲜香，两人畅享",
                ((GoodEntity) detail.getSerializableExtra("good_entity_item")).getContent_title());
    }
}

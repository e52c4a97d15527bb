/*
 * Checks app start as a user sees it: the application's one-time initialisation, the splash's
 * server calls and where it leads, and the three-page guide. A first start goes from splash to
 * guide, saving a token and the category list on the way; a returning user goes to main; and with
 * the server paused the splash stays and shows an error. The guide moves its dots with the pager
 * and shows the start button only on the last page, and that button records that the first start
 * is done.
 */
package com.valrilor.ss.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mapapi.SDKInitializer;
import com.valrilor.ss.EltApplication;
import com.valrilor.ss.R;
import com.valrilor.ss.ShopServer;
import com.valrilor.ss.http.CrashHandler;
import com.valrilor.ss.http.VolleyHelper;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App start, splash and guide, as a user starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {

    @Test
    public void firstStartRunsTheInitsThenSplashSavesTokenAndCategoriesAndOpensGuide() {
        // start() brings up the application, and the asserts check what its initialisation leaves
        // behind: the request queue, the image loader, the map SDK context, and CrashHandler as
        // the default uncaught-exception handler.
        ShopServer.start();
        assertNotNull(EltApplication.getInstance());
        assertNotNull(VolleyHelper.getInstance().getRequestQueue());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(SDKInitializer.getContext());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first start the splash opens the guide; nextStarted takes that Intent and open
        // builds the guide from it.
        ShopServer.open(ShopServer.nextStarted(), GuideActivity.class);
        assertTrue(splash.isFinishing());
        // The splash stores a device token and loads three categories, the first being the food
        // category.
        assertFalse(EltPref.getSharedPreferences().getString(EltPrefSettings.USER_TOKEN.getId(), "").isEmpty());
        assertEquals(3, EltApplication.getInstance().getCategoryList().size());
        assertEquals("美食餐饮", EltApplication.getInstance().getCategoryList().get(0).getModules_name());
    }

    @Test
    public void returningUserGoesFromSplashToMain() throws Exception {
        // startMain covers the path from splash to main for a user who has started before; main
        // must be left running.
        MainActivity main = ShopServer.startMain();
        assertFalse(main.isFinishing());
    }

    @Test
    public void serverDownLeavesTheSplashWithAMessage() {
        ShopServer.start();
        // With the server paused, the splash's requests get no answer, so it reports a network
        // error.
        ShopServer.pause(true);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShopServer.await(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
            // Three more seconds on the clock move nothing: the splash stays open and no screen is
            // started, not even from the application.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            assertFalse(splash.isFinishing());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Resuming in finally keeps the server usable for later tests even if an assert fails.
            ShopServer.pause(false);
        }
    }

    @Test
    public void guideShowsThreePagesDotsFollowAndTheLastPageButtonOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        View button = guide.findViewById(R.id.tiyan_btn);
        // Three pages, and the start button is hidden until the last one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, button.getVisibility());

        pager.setCurrentItem(1);
        assertSelectedDot(guide, R.id.guide_dot_2);
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(2);
        assertSelectedDot(guide, R.id.guide_dot_3);
        // Only on page 2, the last, is the start button shown.
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The button opens main, sets FIRST_LOGIN to false so the guide is skipped later, and
        // closes the guide.
        assertFalse(EltPref.getSharedPreferences().getBoolean(EltPrefSettings.FIRST_LOGIN.getId(), true));
        assertTrue(guide.isFinishing());
    }

    /**
     * Exactly one dot must have the selected background; the others must have the normal one,
     * compared by the resource each background was created from.
     */
    private static void assertSelectedDot(GuideActivity guide, int selected) {
        for (int id : new int[]{R.id.guide_dot_1, R.id.guide_dot_2, R.id.guide_dot_3}) {
            Drawable background = guide.findViewById(id).getBackground();
            int expected = id == selected ? R.drawable.wuba_guide_dot_selected : R.drawable.wuba_guide_dot_normal;
            assertEquals(expected, shadowOf(background).getCreatedFromResId());
        }
    }
}

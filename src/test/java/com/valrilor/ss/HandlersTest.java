/*
 * Robolectric tests of the app's receivers and handlers. Each test sends a real broadcast or calls
 * the handler directly, idles the main looper so that queued work runs, then checks the visible
 * effect. NetProbeActivity overrides the two network hooks to record what reaches them. The crash
 * test swaps the process-wide default uncaught-exception handler and restores it in every case,
 * because all tests in the process share that handler.
 */
package com.valrilor.ss;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valrilor.ss.adapter.BannerAdapter;
import com.valrilor.ss.bean.Picture;
import com.valrilor.ss.http.CrashHandler;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.ui.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The receivers and handlers: WeChat registration, network change hooks, the crash handler and
 * the banner adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    /** A screen that records its network hooks. */
    public static class NetProbeActivity extends AboutActivity {
        /**
         * The last type passed to onNetworkConnected; null until the first call.
         */
        NetUtils.NetType connected;
        boolean disconnected;

        @Override
        protected void onNetworkConnected(NetUtils.NetType type) {
            connected = type;
        }

        @Override
        protected void onNetworkDisConnected() {
            disconnected = true;
        }
    }

    @Test
    public void wechatRegistrationRunsWhenItsBroadcastArrives() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's own package.
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
                .setPackage(app.getPackageName()));
        // Broadcasts are delivered through the main looper, so idling it runs the receiver before
        // the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The test expects the receiver to have registered exactly this configured app id.
        assertEquals("YOUR_WX_APP_ID", WXAPIFactory.registeredAppId());
    }

    @Test
    public void aConnectivityChangeReachesTheScreensNetworkHooks() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // setup() takes the activity through create, start and resume before any broadcast is
        // sent.
        NetProbeActivity screen = Robolectric.buildActivity(NetProbeActivity.class).setup().get();

        // A disconnected Wi-Fi network is made active first, so this broadcast must reach
        // onNetworkDisConnected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.disconnected);

        // Next a connected Wi-Fi network is made active; TYPE_WIFI is expected to arrive as
        // NetType.WIFI.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(NetUtils.NetType.WIFI, screen.connected);
    }

    @Test
    public void crashHandlerRecordsTheCrashAndHandsItOn() {
        // Saved so that the finally block can put it back.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        try {
            // Installed before init. The test expects the crash to reach this recorder after
            // CrashHandler.init has taken over as default handler.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            IllegalStateException crash = new IllegalStateException("boom");
            // Calls the now-current default handler directly, on this thread, with a crash that is
            // never thrown.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(Arrays.asList(crash), handedOn);
            // Expects exactly one log file under the files/crash directory, whose text contains
            // the exception message.
            File[] logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash").listFiles();
            assertEquals(1, logs.length);
            assertTrue(new String(java.nio.file.Files.readAllBytes(logs[0].toPath())).contains("boom"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        } finally {
            // Restored even when an assertion fails, so later tests keep the original handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void bannerWrapsPositionsOverItsPictures() {
        Context app = RuntimeEnvironment.getApplication();
        List<Picture> pictures = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            Picture picture = new Picture();
            // Only the URI handed to the image loader is checked; no image needs to load.
            picture.setContent_img("http://127.0.0.1:1/img/" + name + ".png");
            pictures.add(picture);
        }
        BannerAdapter banner = new BannerAdapter(app, pictures);
        // With several pictures the count is Integer.MAX_VALUE, so the banner can keep scrolling.
        // Position 7 is expected to show picture b, that is 7 % 3 = 1.
        assertEquals(Integer.MAX_VALUE, banner.getCount());
        ImageView image = (ImageView) banner.getView(7, null, new FrameLayout(app)).findViewById(R.id.banner_img);
        // startsWith allows the loader's URI to carry more after the picture URL.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(image).startsWith("http://127.0.0.1:1/img/b.png"));

        // One picture gives a count of 1 and none gives 0, so single or empty lists do not wrap.
        assertEquals(1, new BannerAdapter(app, pictures.subList(0, 1)).getCount());
        assertEquals(0, new BannerAdapter(app, pictures.subList(0, 0)).getCount());
    }
}

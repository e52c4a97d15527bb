/*
 * Drives the app screen by screen under Robolectric with native graphics. After ShopServer starts,
 * each activity is built and set up, and the main looper is run in real time. The screen's visible
 * texts are printed and a PNG of its window is written. The next started activity is then
 * followed, until none starts within the wait.
 */
package com.valrilor.ss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;
import com.valrilor.ss.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's launcher (not part of the test run): does the host's part only. It starts
 * the shop stand-in, the app (EltApplication, then the launcher SplashActivity) and each screen
 * the app opens next, runs the main looper, and prints every screen's visible texts and writes a
 * PNG of it to target/screens/. -Dfirst.login=false starts as a returning user (FIRST_LOGIN
 * stored false), who goes from the splash to the main screen instead of the guide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        ShopServer.start();
        // Only the exact string "false" stores FIRST_LOGIN as false; any other value, or none,
        // leaves the stored preference as it is.
        if ("false".equals(System.getProperty("first.login"))) {
            EltPref.savePreference(EltPrefSettings.FIRST_LOGIN, false, true);
        }
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop ends when no next activity was started; screens are numbered from 1 for the PNG
        // names.
        for (int screen = 1; activity != null; screen++) {
            // 1.5 seconds lets delayed main-looper work run before the screen is captured.
            run(1500);
            report(activity, screen);
            Intent next = null;
            // Polls every 100 ms for up to 3 seconds. getNextStartedActivity removes the intent it
            // returns, so each start is followed only once.
            for (int waited = 0; next == null && waited < 3000; waited += 100) {
                run(100);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // The next screen is built from the intent's component class together with the intent
            // itself, so its extras reach it. asSubclass throws ClassCastException if that class
            // is not an Activity.
            activity = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Advances the looper clock in 10 ms steps and sleeps for the same time, so background threads
     * also get real time to finish and post back.
     */
    private static void run(long millis) {
        for (long t = 0; t < millis; t += 10) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the run early without rethrowing.
                return;
            }
        }
    }

    private static void report(Activity activity, int screen) throws IOException {
        String name = activity.getClass().getSimpleName();
        // "(finishing)" marks a screen that has already called finish.
        System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, screen + "-" + name + ".png");
        // Width and height are at least 1, because createBitmap rejects a zero size, as for a
        // window that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   PNG " + png.getPath());
    }

    private static void printTexts(View view) {
        // A hidden view and its whole subtree are skipped; isShown also requires every ancestor to
        // be visible.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. Subclasses of TextView, such as buttons and edit fields, are
        // printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

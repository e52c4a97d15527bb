/*
 * Runs the Node shop server from stubs/shop-server.js as a child process and gives the UI tests
 * helpers to drive the app against it. start launches the server once, reads the port from its
 * first stdout line, and leaves a daemon thread reading later lines for SMS codes. smsCode,
 * nextStarted, logIn and the tests' own waits all poll through await, which steps the Robolectric
 * main looper between checks. start must run before pause and smsCode, because they rely on
 * shop.pid and on the reader thread; startMain calls start itself.
 */
package com.valrilor.ss;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;
import com.valrilor.ss.ui.activity.LoginActivityBeta;
import com.valrilor.ss.ui.activity.MainActivity;
import com.valrilor.ss.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support. Starts the shop stand-in (stubs/shop-server.js) once per JVM on a free port and points the
 * app's shop.url at it. Its state lives in system properties, which every Robolectric sandbox
 * shares: shop.url, shop.pid, and shop.sms.<phone> for each SMS code the stand-in "sends".
 */
public final class ShopServer {

    private ShopServer() {
    }

    public static synchronized void start() {
        // A set shop.url means a server is already running in this JVM, so later calls return at
        // once.
        if (System.getProperty("shop.url") != null) {
            return;
        }
        try {
            // Port 0 lets the server pick a free port, which it reports on its first output line.
            // The working directory is the JVM's, so that the relative script path resolves.
            Process process = new ProcessBuilder("node", "stubs/shop-server.js", "0")
                    .directory(new File(System.getProperty("user.dir")))
                    .redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start();
            // The hook kills the child process when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String first = out.readLine();
            // The first line must be LISTENING followed by the port. A null means the process
            // ended first. Either way start fails at once instead of leaving every later wait to
            // time out.
            if (first == null || !first.startsWith("LISTENING ")) {
                throw new IllegalStateException("shop stand-in did not start: " + first);
            }
            System.setProperty("shop.url", "http://127.0.0.1:" + first.substring(10).trim() + "/app/index.php");
            System.setProperty("shop.pid", String.valueOf(process.pid()));
            // Keeps reading stdout for as long as the process lives, so the child never blocks on
            // a full pipe. Each line of the form "SMS phone code" is stored as shop.sms.phone,
            // replacing any earlier code for that phone.
            Thread reader = new Thread(() -> {
                try {
                    for (String line; (line = out.readLine()) != null; ) {
                        String[] parts = line.split(" ");
                        if (parts.length == 3 && parts[0].equals("SMS")) {
                            System.setProperty("shop.sms." + parts[1], parts[2]);
                        }
                    }
                } catch (IOException ignored) {
                    // the stand-in stopped
                }
            });
            // A daemon thread, so this reader never keeps the JVM alive after the tests end.
            reader.setDaemon(true);
            reader.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops (true) or continues (false) the stand-in's process: a stopped server never answers. */
    public static void pause(boolean stop) {
        try {
            // Sends SIGSTOP or SIGCONT through the kill command to shop.pid, so requests hang
            // while the socket stays open. One server serves the whole JVM, so a stop that is
            // never followed by a continue stalls every later test as well.
            new ProcessBuilder("kill", stop ? "-STOP" : "-CONT", System.getProperty("shop.pid"))
                    .inheritIO().start().waitFor();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code the stand-in wrote for this phone, waiting for it up to 10 s. */
    public static String smsCode(String phone) {
        // Polls until the reader thread has recorded a code. logIn clears the property first, so
        // an earlier code is never taken.
        await(() -> System.getProperty("shop.sms." + phone) != null);
        return System.getProperty("shop.sms." + phone);
    }

    /** The next activity the app started, waiting for it up to 15 s. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // Each poll pops one intent from the application's started-activity queue, and the array
        // cell carries it out of the lambda.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the activity an intent names, as the system would. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails the test if the intent names a different activity. Otherwise Robolectric builds
        // the given type with that intent and runs it through setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the app from its launcher to the main screen, as a returning user. */
    public static MainActivity startMain() throws Exception {
        start();
        // With FIRST_LOGIN false, the splash screen is expected to go straight to MainActivity,
        // which the open call then asserts.
        EltPref.savePreference(EltPrefSettings.FIRST_LOGIN, false, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return open(nextStarted(), MainActivity.class);
    }

    /**
     * Logs this device in through the login screen with the code the stand-in "sent"; the app
     * must already hold a token (startMain).
     */
    public static void logIn(String phone) {
        // Clears any earlier code, so smsCode waits for the one this login asks for.
        System.clearProperty("shop.sms." + phone);
        LoginActivityBeta login = Robolectric.buildActivity(LoginActivityBeta.class).setup().get();
        ((TextView) login.findViewById(R.id.phone_edit)).setText(phone);
        // The code button asks the server to send a code, which the server prints as an SMS line
        // for the reader thread to pick up.
        login.findViewById(R.id.vcode_btn).performClick();
        ((TextView) login.findViewById(R.id.vcode_edit)).setText(smsCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        // The login screen is expected to finish with RESULT_OK once the server accepts the code.
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** Clicks the view showing this text, as a user taps it, and runs the looper. */
    public static void clickText(Activity activity, String text) {
        // Searches the whole window depth first, starting from the decor view.
        assertTrue("no view shows " + text, clickIn(activity.getWindow().getDecorView(), text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean clickIn(View view, String text) {
        // A TextView, buttons included, whose whole text matches gets the click. performClick
        // returns true only when a click listener ran, so a matching view without a listener lets
        // the search go on to its siblings.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickIn(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper (and its timers, 10 ms a turn) until the condition holds or 15 s pass. */
    public static void await(BooleanSupplier condition) {
        // The deadline is on the real clock. Each turn also moves the looper's clock forward 10
        // ms, so posted delays and timeouts in the app can fire.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                // The real sleep gives network threads time to deliver replies, which the next
                // idle turn then runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // On interrupt, the flag is set again and the method returns early, with the
                // condition possibly still false.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}

package com.valrilor.ss;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop stand-in (stubs/shop-server.js) once per JVM on a free port and points the
 * app's shop.url at it. Its state lives in system properties, which every Robolectric sandbox
 * shares: shop.url, and shop.sms.<phone> for each SMS code the stand-in "sends".
 */
public final class ShopServer {

    private ShopServer() {
    }

    public static synchronized void start() {
        if (System.getProperty("shop.url") != null) {
            return;
        }
        try {
            Process process = new ProcessBuilder("node", "stubs/shop-server.js", "0")
                    .directory(new File(System.getProperty("user.dir")))
                    .redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String first = out.readLine();
            if (first == null || !first.startsWith("LISTENING ")) {
                throw new IllegalStateException("shop stand-in did not start: " + first);
            }
            System.setProperty("shop.url", "http://127.0.0.1:" + first.substring(10).trim() + "/app/index.php");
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
            reader.setDaemon(true);
            reader.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code the stand-in wrote for this phone, waiting for it up to 10 s. */
    public static String smsCode(String phone) {
        await(() -> System.getProperty("shop.sms." + phone) != null);
        return System.getProperty("shop.sms." + phone);
    }

    /** Runs the main looper (and its timers, 10 ms a turn) until the condition holds or 10 s pass. */
    public static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}

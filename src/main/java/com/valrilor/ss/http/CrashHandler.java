/*
 * Installs itself as the default handler for uncaught exceptions and keeps the previous handler,
 * so the usual crash handling still runs after the record is written. init must be called first,
 * because uncaughtException reads the context that init saves.
 */
package com.valrilor.ss.http;

import android.content.Context;
import android.os.Build;

import com.valrilor.ss.utils.log.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Records an uncaught exception in files/crash/ (time, device, thread, stack trace), then hands
 * it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // Skipping itself keeps a second init from making the handler call itself without end.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.e("CrashHandler", "uncaught exception in " + thread.getName() + ": " + ex);
        // The result of mkdirs is ignored. If the folder cannot be made, the write fails and shows
        // up as the IOException below.
        File dir = new File(mContext.getFilesDir(), "crash");
        dir.mkdirs();
        long time = System.currentTimeMillis();
        // The file name carries the millisecond time, so each crash goes to its own file. The
        // writer is closed before the previous handler runs, so the record is flushed first.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            out.println("time=" + time);
            out.println("device=" + Build.MANUFACTURER + " " + Build.MODEL + " SDK " + Build.VERSION.SDK_INT);
            out.println("thread=" + thread.getName());
            ex.printStackTrace(out);
        } catch (IOException e) {
            LogUtils.e("CrashHandler", "cannot record the crash: " + e);
        }
        // Without a previous handler, nothing else reports the exception after this record.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}

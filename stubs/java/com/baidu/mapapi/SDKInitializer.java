// Stand-in for the Baidu map SDK initializer: it loads no native map engine, it only keeps the
// application context that MapView and later calls may need.
package com.baidu.mapapi;

import android.content.Context;

/** Records the application context the map SDK was initialised with. */
public final class SDKInitializer {

    private static volatile Context sAppContext;

    private SDKInitializer() {
    }

    /** Keeps the application context of the given context (the context itself if it has none). */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        Context app = context.getApplicationContext();
        sAppContext = app != null ? app : context;
    }

    /** The context passed to initialize, or null before it ran. */
    public static Context getContext() {
        return sAppContext;
    }
}

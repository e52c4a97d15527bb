// Stand-in for the WeChat SDK factory: makes IWXAPI handles whose registerApp records the app id
// (readable through registeredAppId()); nothing is sent anywhere.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Creates IWXAPI handles and keeps the last app id registered through any of them. */
public final class WXAPIFactory {

    private static volatile String sRegisteredAppId;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * The context and checkSignature arguments are ignored here, whereas the WeChat SDK uses
     * checkSignature to check the WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new RecordingApi(appId);
    }

    /** The app id of the last registerApp call, or null if none was made. */
    public static String registeredAppId() {
        return sRegisteredAppId;
    }

    private static synchronized void record(String appId) {
        sRegisteredAppId = appId;
    }

    private static final class RecordingApi implements IWXAPI {
        private String mAppId;

        RecordingApi(String appId) {
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            record(appId);
            // This always answers true, whereas the WeChat SDK can report a failed registration
            // with false.
            return true;
        }

        @Override
        public String toString() {
            return "IWXAPI[" + mAppId + "]";
        }
    }
}

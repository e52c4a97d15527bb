// Stand-in for the WeChat SDK API interface: only registration, which WXAPIFactory records.
package com.tencent.mm.sdk.openapi;

/** The WeChat API handle; this stand-in supports registering the app id only. */
public interface IWXAPI {

    /** Registers the app id with WeChat; the stand-in records it and answers true. */
    boolean registerApp(String appId);
}

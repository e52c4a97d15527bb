/*
 * Registers the app's id with the WeChat API each time this receiver gets a broadcast.
 */
package com.valrilor.ss.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast builds a new API object, so nothing is kept between calls.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp("YOUR_WX_APP_ID");
    }
}

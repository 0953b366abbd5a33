/*
 * Creates a WeChat API handle for the configured app ID and registers it, then uses a fresh handle
 * to check whether WeChat is installed.
 */
package com.dt.main.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtils {

    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI reg(Context context) {
        if (context != null) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
            wxApi.registerApp(APP_ID);
            return wxApi;
        }
        // A null context returns null without creating a handle.
        return null;
    }

    public static boolean success(Context context) {
        boolean result = false;
        // Creates and registers a new handle on every call before the install check.
        if (reg(context).isWXAppInstalled()) {
            result = true;
        }
        return result;
    }
}

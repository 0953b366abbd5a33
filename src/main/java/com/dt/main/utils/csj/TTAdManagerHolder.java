package com.dt.main.utils.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK once (from App) and hands out its ad manager.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}

// Stand-in for the ad SDK's entry point (an ad service): init makes the ad manager, which serves blank ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager sAdManager;

    public static void init(Context context) {
        if (sAdManager == null) {
            sAdManager = new TTAdManager();
        }
    }

    /** Null until init has run. */
    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}

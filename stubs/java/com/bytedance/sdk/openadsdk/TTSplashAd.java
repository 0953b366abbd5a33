// Stand-in for the ad SDK's TTSplashAd: a blank view that is shown and ends at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdTimeOver();
    }

    private final View mSplashView;

    TTSplashAd(Context context) {
        mSplashView = new View(context);
    }

    public View getSplashView() {
        return mSplashView;
    }

    /** Reports the ad over at once, on the main thread. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onAdTimeOver);
    }
}

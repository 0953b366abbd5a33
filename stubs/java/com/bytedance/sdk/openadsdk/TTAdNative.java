// Stand-in for the ad SDK's TTAdNative (an ad service): every request is answered at once, on the
// main thread, with one blank ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        // Unlike the real SDK, which fetches ads from its servers and may call onError, this stub
        // never fails and posts one ad built from the slot.
        mHandler.post(() -> {
            List<TTNativeAd> ads = new ArrayList<>();
            ads.add(new TTNativeAd(adSlot));
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        mHandler.post(() -> listener.onSplashAdLoad(new TTSplashAd(mContext)));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mHandler.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
    }
}

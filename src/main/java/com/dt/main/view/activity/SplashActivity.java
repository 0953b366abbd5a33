/*
 * Shows a splash ad inside splash_container and then routes the user on. The slot id and whether
 * it is a template (express) ad come from the "splash_rit" and "is_express" extras. An ad load
 * error and the ad's display time ending both call goToMainActivity. That method picks the home or
 * login screen from a stored flag and finishes this activity.
 */
package com.dt.main.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dt.main.HomePageActivity;
import com.dt.main.R;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.utils.csj.TTAdManagerHolder;

/**
 * 开屏广告：加载并显示开屏广告，结束或失败后按登录状态进入主页或登录页。
 */
public class SplashActivity extends Activity {

    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // A missing "is_express" extra defaults to false, so the fixed image size is requested.
        loadSplashAd(getIntent().getStringExtra("splash_rit"), getIntent().getBooleanExtra("is_express", false));
    }

    private void loadSplashAd(String codeId, boolean isExpress) {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId);
        if (isExpress) {
            // 模板开屏广告按屏幕大小（dp）请求
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Express ads take their size in dp, which is pixels divided by density. For example,
            // a 1080×2340 pixel screen at density 3 asks for 360×780.
            builder.setExpressViewAcceptedSize(dm.widthPixels / dm.density, dm.heightPixels / dm.density);
        } else {
            // Non-template ads ask for a 1080×1920 pixel image.
            builder.setImageAcceptedSize(1080, 1920);
        }
        mTTAdNative.loadSplashAd(builder.build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // Clearing first leaves the ad's splash view as the container's only child.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdTimeOver() {
                        // Once the ad has loaded, the screen leaves only when its display time is
                        // over.
                        goToMainActivity();
                    }
                });
            }
        });
    }

    /**
     * Same route as StrartActivity without the ad: home when the stored flag "b" is true, else login.
     */
    private void goToMainActivity() {
        // A stored true flag goes home; otherwise the login screen opens.
        if (SharedPreferencesUtil.getBoolean(SplashActivity.this, "b")) {
            BaseUtils.start(SplashActivity.this, HomePageActivity.class);
        } else {
            BaseUtils.start(SplashActivity.this, LoginActivity.class);
        }
        // Finishing keeps Back on the next screen from returning to the splash.
        finish();
    }
}

/*
 * Loads one rewarded video ad as soon as the screen is created and plays it over this activity.
 * Whether the ad fails to load or is closed after showing, the flow goes to GenerateQRcodeActivity
 * and this screen finishes. The ad manager comes from TTAdManagerHolder, so the SDK must be
 * initialised before onCreate runs.
 */
package com.dt.main.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dt.main.R;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.ToastUtils;
import com.dt.main.utils.csj.TTAdManagerHolder;

/**
 * 激励视频：广告版本生成二维码后先播放激励视频，关闭后进入结果页（结果页接收粘性 RwmdzBean）。
 */
public class RewardVideoActivity extends Activity {

    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        // The loader is tied to this activity and must be set before loadAd uses it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadAd("YOUR_REWARD_VIDEO_CODE_ID");
    }

    private void loadAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(RewardVideoActivity.this, "load error : " + code + ", " + message);
                // A load failure still leads to the result screen, so a missing ad does not block
                // the made code.
                goToResult();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the ad is the only exit after a successful load. The completion
                        // and reward callbacks are empty, so the result screen opens whether or
                        // not the video was watched to the end.
                        goToResult();
                    }
                });
                ad.showRewardVideoAd(RewardVideoActivity.this);
            }
        });
    }

    private void goToResult() {
        BaseUtils.start(RewardVideoActivity.this, GenerateQRcodeActivity.class);
        // Finishing takes this screen off the back stack, so Back from the result does not return
        // to the ad.
        finish();
    }
}

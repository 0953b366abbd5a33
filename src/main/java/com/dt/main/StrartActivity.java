/*
 * Start-up screen that asks the server for the open-ad setting and then moves on. initView sends
 * the request through HomePresenter. The success or failure callback stores "Editiongg" as 1 or 0
 * and posts message 0 or 1 to the handler after 500 ms. After its ticks run out, message 0 opens
 * SplashActivity with ad extras; message 1 opens HomePageActivity when the stored flag "b" is true
 * and LoginActivity otherwise, and both finish this screen.
 */
package com.dt.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dt.main.base.BaseActivity;
import com.dt.main.contract.IHomeContract;
import com.dt.main.data.App;
import com.dt.main.model.api.Api;
import com.dt.main.model.bean.OpenAdBean;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.NetUtil;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.view.activity.LoginActivity;
import com.dt.main.view.activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class StrartActivity extends BaseActivity<HomePresenter> implements IHomeContract.IView{

    /**
     * Remaining one-second ticks, shared by both message kinds. With 1, the first handling drops
     * it to 0 and posts again, and the second handling navigates, about 1.5 s after the callback.
     */
    private int time = 1;
    private Context context;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                if (time>0) {
                    time--;
                    handler.sendEmptyMessageDelayed(0,1000);
                } else {
                    handler.removeCallbacksAndMessages(this);
                    Intent intent = new Intent(StrartActivity.this, SplashActivity.class);
                    //开屏广告参数：
                    String splash_rit = "YOUR_SPLASH_AD_ID";//开屏广告
                    intent.putExtra("splash_rit", splash_rit);
                    intent.putExtra("is_express", false);
                    boolean isHalfSize = false;
                    intent.putExtra("is_half_size", isHalfSize);
                    boolean isSplashClickEye = false;
                    intent.putExtra("is_splash_click_eye", isSplashClickEye);
                    startActivity(intent);
                    finish();//结束
                }
            }
            if (msg.what == 1){
                if (time>0) {
                    time--;
                    handler.sendEmptyMessageDelayed(1,1000);
                } else {
                    handler.removeCallbacksAndMessages(this);
                    if (SharedPreferencesUtil.getBoolean(StrartActivity.this,"b" )){
                        BaseUtils.start(StrartActivity.this, HomePageActivity.class);
                    }else {
                        BaseUtils.start(StrartActivity.this, LoginActivity.class);

                    }
                    finish();//结束
                }
            }

        }
    };

    @Override
    protected void initView() {
        super.initView();
        Map<String, Object> param = new HashMap<>();
        param.put("appid", 14);
        param.put("channelid", 24);
        param.put("editionNumber", App.VERSION_CODE);
        // Uses the same fixed appid, channelid and version code as HomePageActivity's version
        // check, and expects an OpenAdBean reply.
        mPresenter.home(Api.OpenAd, param, OpenAdBean.class);

    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_startup;
    }

    @Override
    public void onHomeSuccess(Object data) {

        // With no network no message is posted, so the screen stays on the inherited no-network
        // tip instead of moving on.
        if (!NetUtil.isNetworkAvailable(StrartActivity.this)) {
            showNoNetTip();
        } else {
            if (data instanceof OpenAdBean) {
                OpenAdBean dataBean = (OpenAdBean) data;
                // The ad route needs both code 1 and editiongg 1; any other pair, such as code 1
                // with editiongg 0, goes straight to the home or login screen.
                if (dataBean.getCode() == 1 && dataBean.getEditiongg() == 1) {
                    SharedPreferencesUtil.put(this, "Editiongg", 1);
                    handler.sendEmptyMessageDelayed(0, 500);//延迟跳转到开屏广告

                } else {
                    SharedPreferencesUtil.put(this, "Editiongg", 0);
                    handler.sendEmptyMessageDelayed(1, 500);//延迟跳转到主页面

                }
            }
        }
    }
    @Override
    public void onHomeFailure(Throwable e) {
        // A failure takes the same route as a reply without the ad, but only when an error object
        // is passed.
        if (e != null){
            SharedPreferencesUtil.put(this, "Editiongg", 0);
            handler.sendEmptyMessageDelayed(1, 500);//延迟跳转到主页面

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that was left no longer leads on.
        handler.removeCallbacksAndMessages(null);
    }
}

/*
 * At process start this Application keeps the application context for static access through
 * getAppContext. It registers the WeChat API into Constants.wx_api and initialises the ad SDK
 * holder.
 */
package com.dt.main.data;

import android.app.Application;
import android.content.Context;

import com.dt.main.BuildConfig;
import com.dt.main.utils.csj.TTAdManagerHolder;
import com.dt.main.wxapi.Constants;
import com.dt.main.wxapi.WXUtils;

public class App extends Application {
    public static final int VERSION_CODE = BuildConfig.VERSION_CODE;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The WeChat login and share read this instance.
        Constants.wx_api = WXUtils.reg(this);
        TTAdManagerHolder.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}

/*
 * Receives WeChat open SDK callbacks by passing its intent to Constants.wx_api.handleIntent, which
 * calls onReq or onResp here. An auth response becomes a WXLoginEvent posted on the default
 * EventBus: 1 with the auth code on success, or 0 with null otherwise. The activity finishes after
 * every callback, or at once when the intent is not handled.
 */
package com.dt.main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dt.main.model.bean.WXLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权结果以 WXLoginEvent 发给 LoginActivity，然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A false result means there is nothing to deliver, so the screen closes without waiting.
        if (!Constants.wx_api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent return the latest callback when the activity is
        // reused.
        setIntent(intent);
        if (!Constants.wx_api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not acted on; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses other than auth post nothing but still close the screen.
        if (resp instanceof SendAuth.Resp) {
            // WeChat's auth answer carries no nickname, so name is sent empty.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WXLoginEvent("", 1, ((SendAuth.Resp) resp).code));
            } else {
                EventBus.getDefault().post(new WXLoginEvent("", 0, null));
            }
        }
        finish();
    }
}

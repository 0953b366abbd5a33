// Stand-in for the QQ open SDK's Tencent entry point (a sign-in service). QQ counts as installed only
// when its package is; no QQ sign-in service is reachable from here, so login reports an error
// through the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_LOGIN = 11101;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError());
    }

    public void setOpenId(String openId) {
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public QQToken getQQToken() {
        return new QQToken();
    }

    /** Hands a login screen's result to the listener: cancelled → onCancel, anything else → onError. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError());
        }
        return true;
    }
}

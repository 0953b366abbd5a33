// Stand-in for the QQ open SDK's UserInfo (a sign-in service): no QQ user-info service is reachable
// from here, so getUserInfo reports an error through the listener.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError());
    }
}

// Stand-in for the QQ open SDK's QQToken: the app id and the signed-in user's open id and token.
package com.tencent.connect.auth;

public class QQToken {
    private final String mAppId;
    private final String mOpenId;
    private final String mAccessToken;
    private final String mExpiresIn;

    public QQToken(String appId, String openId, String accessToken, String expiresIn) {
        mAppId = appId;
        mOpenId = openId;
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
    }
}

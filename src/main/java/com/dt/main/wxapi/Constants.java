/*
 * Shared WeChat API handle plus the OAuth access-token and user-info endpoint URLs.
 */
package com.dt.main.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constants {
    /**
     * Static and unset here, so null until assigned.
     */
    public static IWXAPI wx_api;
    public static final String WX_GET_ACCESS_TOKEN="https://api.weixin.qq.com/sns/oauth2/access_token";
    public static final String WX_GET_USER_INFO="https://api.weixin.qq.com/sns/userinfo";
}

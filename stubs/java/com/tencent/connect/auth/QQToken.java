// Stand-in for the QQ open SDK's QQToken: the signed-in user's token, which UserInfo takes; this
// stand-in signs nobody in, so it holds nothing.
package com.tencent.connect.auth;

public class QQToken {
}

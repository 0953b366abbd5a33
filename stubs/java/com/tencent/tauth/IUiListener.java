// Stand-in for the QQ open SDK's IUiListener: how a sign-in call reports its outcome.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}

// Stand-in for the QQ open SDK's UiError: the error a sign-in call reports.
package com.tencent.tauth;

public class UiError {
}

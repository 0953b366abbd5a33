/*
 * Tests LoginActivity's SMS code and phone login, then the WeChat and QQ login paths. Each test
 * sets the activity field first, and the click and type helpers act on that field. Invalid input
 * is checked through toasts, with assertions that no request reached the server and no screen
 * opened. Successful paths are checked through the fields the server recorded, the values stored
 * in shared preferences, and the start of HomePageActivity. The code entered at login must equal
 * the one the app stored when the SMS code was requested.
 */
package com.dt.main;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.main.model.api.Api;
import com.dt.main.model.bean.LoginBean;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.view.activity.LoginActivity;
import com.dt.main.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS code, phone login, WeChat login and QQ login from LoginActivity. */
public class LoginTest extends AppTestCase {

    /**
     * Set at the start of every test; click and type use it.
     */
    private LoginActivity activity;

    private Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and waits for this toast; the toast holder is reused, so the last text is cleared first. */
    private void clickForToast(int id, String toast) {
        ShadowToast.reset();
        click(id);
        waitForToast(toast);
    }

    /** Asks for a code for this phone and returns the one the app stored. */
    private int requestCode(String phone) {
        type(R.id.phone, phone);
        clickForToast(R.id.getcode, "验证码发送成功");
        // -1 means the app stored no code.
        return SharedPreferencesUtil.getInt(ctx(), "verificationCode", -1);
    }

    @Test
    public void smsCodeIsCheckedRequestedStoredAndCountedDown() {
        activity = start(LoginActivity.class);
        int sent = server.received(Api.getCode).size();
        clickForToast(R.id.getcode, "请输入手机号");
        // Ten digits: passes the empty check but fails the format check, so no request is sent.
        type(R.id.phone, "1380000000");
        clickForToast(R.id.getcode, "请输入正确手机号");
        assertEquals(sent, server.received(Api.getCode).size());

        int code = requestCode("13800000021");
        assertEquals("13800000021", server.received(Api.getCode).get(sent).get("phoneNumber"));
        // The stored code must be six digits.
        assertTrue(code >= 100000 && code <= 999999);
        TextView button = activity.findViewById(R.id.getcode);
        // The countdown starts at 120 and disables the button. After one second it shows 119, and
        // after 119 more the label and clickability are back.
        assertEquals("120", button.getText().toString());
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("119", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void phoneLoginChecksInputThenStoresUserAndOpensHome() throws Exception {
        activity = start(LoginActivity.class);
        int code = requestCode("13800000022");
        int logins = server.received(Api.login).size();
        // The checks come in this order: agreement box, phone format, code present, code matches.
        // Each failure is tried in turn.
        clickForToast(R.id.login, "请先勾选使用用户服务协议和隐私政策");
        ((CheckBox) activity.findViewById(R.id.loginCheckBox)).setChecked(true);
        type(R.id.phone, "admin");
        clickForToast(R.id.login, "请输入正确手机号");
        type(R.id.phone, "13800000022");
        clickForToast(R.id.login, "请输入验证码");
        // One more than the stored code, e.g. 123456 typed as 123457, must be refused locally.
        type(R.id.verificationCode, String.valueOf(code + 1));
        clickForToast(R.id.login, "输入验证码错误");
        // None of the refused attempts may reach the server or open a screen.
        assertEquals(logins, server.received(Api.login).size());
        assertNull(nextStarted());

        type(R.id.verificationCode, String.valueOf(code));
        click(R.id.login);
        waitFor(() -> nextStartedIs(HomePageActivity.class));
        // A successful login finishes the login screen.
        assertTrue(activity.isFinishing());
        Map<String, String> sent = server.received(Api.login).get(logins);
        assertEquals("13800000022", sent.get("userTelephone"));
        assertEquals("14", sent.get("appid"));
        assertEquals("24", sent.get("channelid"));
        LoginBean stored = new Gson().fromJson(SharedPreferencesUtil.getString(ctx(), "login"), LoginBean.class);
        assertEquals("13800000022", stored.getUser().getUserTelephone());
        assertEquals(stored.getUser().getId(), SharedPreferencesUtil.getInt(ctx(), "id", -1));
        assertEquals(14, SharedPreferencesUtil.getInt(ctx(), "appid", -1));
        // A newly logged-in user is stored as non-VIP (0).
        assertEquals(0, SharedPreferencesUtil.getInt(ctx(), "vip", -1));
        assertEquals("13800000022", SharedPreferencesUtil.getString(ctx(), "userTelephone"));
        assertTrue(SharedPreferencesUtil.getBoolean(ctx(), "b"));

        // From now on RetrofitManager's interceptor adds the stored user's headers to each request.
        Request[] seen = new Request[1];
        // A network interceptor sees the request as sent, after RetrofitManager's own interceptors
        // have added their headers. The one-element array lets the lambda hand that request back.
        OkHttpClient client = retrofitClient().newBuilder().addNetworkInterceptor(chain -> {
            seen[0] = chain.request();
            return chain.proceed(chain.request());
        }).build();
        Request request = new Request.Builder().url("http://www.service.example/fuzhu_web/" + Api.OpenAd)
                .post(new FormBody.Builder().add("appid", "14").build()).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        assertEquals("13800000022", seen[0].header("userTelephone"));
        assertEquals("1111", seen[0].header("equipment"));
        assertEquals("24", seen[0].header("channelid"));
    }

    @Test
    public void refusedCodeRequestClosesTheDialogAndAnOverLongCodeIsCutToSixDigits() {
        activity = start(LoginActivity.class);
        // A phone with dashes ends in the failure toast, and the loading dialog must not stay
        // open.
        type(R.id.phone, "186-1234-5678");
        clickForToast(R.id.getcode, "验证码获取失败");
        assertFalse(loadingShown());

        int code = requestCode("13899990000");
        ((CheckBox) activity.findViewById(R.id.loginCheckBox)).setChecked(true);
        // Eleven digits are typed, e.g. 123456 followed by 12345, and the field keeps only the
        // first six.
        type(R.id.verificationCode, code + "12345");
        assertEquals(String.valueOf(code), ((EditText) activity.findViewById(R.id.verificationCode)).getText().toString());
        click(R.id.login);
        waitFor(() -> nextStartedIs(HomePageActivity.class));
    }

    @Test
    public void weChatLoginChecksAgreementAndAppThenLogsInFromTheCallback() {
        activity = start(LoginActivity.class);
        clickForToast(R.id.vxLogin, "请阅读并同意用户服务协议和隐私政策");
        ((CheckBox) activity.findViewById(R.id.loginCheckBox)).setChecked(true);
        // With the agreement checked, the next check is for an installed WeChat client.
        clickForToast(R.id.vxLogin, "未检测到微信客户端\n请下载微信客户端后重试");

        int logins = server.received(Api.VxLogin).size();
        // Started directly, with onResp called as the WeChat SDK would call it after
        // authorisation.
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        ShadowToast.reset();
        // A denied authorisation shows the failure toast and sends nothing.
        entry.onResp(denied);
        waitForToast("登录失败");
        assertEquals(logins, server.received(Api.VxLogin).size());

        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.code = "wx-auth-code-1";
        // A granted one finishes the entry screen and sends the auth code to the server in the
        // openid field.
        entry.onResp(ok);
        assertTrue(entry.isFinishing());
        waitFor(() -> nextStartedIs(HomePageActivity.class));
        Map<String, String> sent = server.received(Api.VxLogin).get(logins);
        assertEquals("wx-auth-code-1", sent.get("openid"));
        assertEquals("24", sent.get("channelid"));
        assertTrue(SharedPreferencesUtil.getBoolean(ctx(), "b"));
    }

    @Test
    public void hiddenQqLoginWithoutQqAsksToInstallIt() {
        activity = start(LoginActivity.class);
        // The button is hidden, but performClick still runs its listener: agreement first, then
        // the installed-QQ check.
        assertEquals(View.GONE, activity.findViewById(R.id.qqLogin).getVisibility());
        clickForToast(R.id.qqLogin, "请阅读并同意用户服务协议和隐私政策");
        ((CheckBox) activity.findViewById(R.id.loginCheckBox)).setChecked(true);
        clickForToast(R.id.qqLogin, "请安装QQ客户端");
        assertNull(nextStarted());
    }
}

/*
 * Runs the login screen, where phone number plus SMS code, WeChat authorization and QQ
 * authorization all end in a call to mPresenter.login, and the parsed reply comes back to
 * onLoginSuccess. The code button asks the server for a code, stores the returned code in
 * SharedPreferences and starts a once-a-second countdown on handler. The login button compares the
 * typed code with that stored value before it posts the phone number. WeChat results arrive as an
 * EventBus WXLoginEvent and QQ results through BaseUiListener; both go through toastHandler before
 * a request is built. On success the user record is saved to SharedPreferences and
 * HomePageActivity opens.
 */
package com.dt.main.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dt.main.BuildConfig;
import com.dt.main.HomePageActivity;
import com.dt.main.R;
import com.dt.main.base.BaseActivity;
import com.dt.main.contract.ILoginContract;
import com.dt.main.model.api.Api;
import com.dt.main.model.bean.GetCodeBean;
import com.dt.main.model.bean.LoginBean;
import com.dt.main.model.bean.QQDataJavaBean;
import com.dt.main.model.bean.VXLoginBean;
import com.dt.main.model.bean.WXLoginEvent;
import com.dt.main.presenter.LoginPresenter;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.utils.ToastUtils;
import com.dt.main.utils.statusbar.StatusBarUtil;
import com.dt.main.wxapi.Constants;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginContract.IView, View.OnClickListener {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.verificationCode)
    EditText verificationCode;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.getcode)
    TextView getCode;
    @BindView(R.id.loginCheckBox)
    CheckBox checkBox;
    @BindView(R.id.vxLogin)
    ImageView vxLogin;
    @BindView(R.id.qqLogin)
    ImageView qqLogin;
    /**
     * Seconds left for the message-0 loop in handler, lowered by one per message until it reaches
     * 1.
     */
    private int time = 300;
    /**
     * Seconds left on the code button's countdown. It is reset to 120 when a code is sent and set
     * to 0 after a successful login.
     */
    private int count = 120;
    /**
     * 接收消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (time > 1) {
                        time--;
                        handler.sendEmptyMessageDelayed(0, 1000);

                    } else {
                        handler.removeCallbacksAndMessages(this);
                    }
                    break;
                case 1:
                    if (count > 1) {
                        count--;
                        getCode.setText(String.valueOf(count));
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        getCode.setClickable(true);
                        getCode.setText("获取验证码");
                        handler.removeCallbacksAndMessages(this);
                    }
                    break;
            }
        }
    };
    private static final String TAG = "MainActivity";
    /**
     * A new listener is made for each QQ login attempt and kept here so onActivityResult can hand
     * the QQ result to that same listener.
     */
    private BaseUiListener mIUiListener;
    private UserInfo mUserInfo;
    /**
     * The WeChat nickname from the last WXLoginEvent, read later by requestThirdLogin.
     */
    private String nickname;
    private Integer okCode;
    private Tencent mTencent;

    @Override
    protected void initView() {
        super.initView();
        // The check avoids a second register of the same subscriber, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getCode.setOnClickListener(this::onClick);
        login.setOnClickListener(this::onClick);
        vxLogin.setOnClickListener(this::onClick);
        qqLogin.setOnClickListener(this::onClick);
        // The QQ button has a listener but is hidden here, so users cannot reach the QQ branch of
        // onClick while it stays GONE.
        qqLogin.setVisibility(View.GONE);
        StatusBarUtil.setStatusBar(this, false, false);
        // Kept in the static api field; the WeChat button in onClick sends through
        // Constants.wx_api rather than through this instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // 第一个参数是应用APPID，第二个参数是应用的Context
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
    }

    @Override
    protected void initData() {
        super.initData();
        // The spans below are placed at fixed character offsets into this string resource, so
        // changing its text or translation moves which characters are clickable.
        String s = getString(R.string.User_service_agreement);
        SpannableString spannableString1 = new SpannableString(s);
        // First link: characters from offset 26 up to 34 open PrivacyClauseActivity with type set
        // to the user service agreement.
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.The_sky_is_Gree));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "用户服务协议");
                BaseUtils.startString(LoginActivity.this, PrivacyClauseActivity.class, map);
            }
        }, 26, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Second link: from offset 35 to the end of the string, opening PrivacyClauseActivity on
        // the privacy policy.
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.The_sky_is_Gree));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "隐私政策");
                BaseUtils.startString(LoginActivity.this, PrivacyClauseActivity.class, map);
            }
        }, 35, s.length(), Spanned.SPAN_INTERMEDIATE);
        checkBox.setText(spannableString1);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter providePresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onLoginSuccess(Object result) {
        // Dispatches on the runtime type of the parsed reply through three independent if checks,
        // and a reply object matches only the one class it is.
        if (result instanceof GetCodeBean) {
            GetCodeBean getCodeBean = (GetCodeBean) result;
            //验证码发送成功
            if (getCodeBean.getResult().equals("success")) {
                hideLoadDialog();
                showToast("验证码发送成功");
                getCode.setText(String.valueOf(120));
                count = 120;
                getCode.setClickable(false);
                SharedPreferencesUtil.put(this, "verificationCode", getCodeBean.getTemplateParam());
                // Schedules the first countdown tick one second later; handler case 1 takes it
                // from there.
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                hideLoadDialog();
                showToast("验证码获取失败");
            }
        }
        if (result instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) result;
            if (loginBean.getResult().equals("success")) {
                hideLoadDialog();
                showToast("登录成功");
                // Saves the whole reply as JSON, then each user field under its own key, then the
                // flag b set to true, before the home page opens.
                SharedPreferencesUtil.put(LoginActivity.this, "login", new Gson().toJson(loginBean));
                SharedPreferencesUtil.put(LoginActivity.this, "appid", loginBean.getUser().getAppid());
                SharedPreferencesUtil.put(LoginActivity.this, "userTelephone", loginBean.getUser().getUserTelephone());
                SharedPreferencesUtil.put(LoginActivity.this, "equipment", loginBean.getUser().getEquipment());
                SharedPreferencesUtil.put(LoginActivity.this, "id", loginBean.getUser().getId());
                SharedPreferencesUtil.put(LoginActivity.this, "vip", loginBean.getUser().getVip());
                SharedPreferencesUtil.put(LoginActivity.this, "zcTime", loginBean.getUser().getZcTime());
                SharedPreferencesUtil.put(LoginActivity.this, "userNumber", loginBean.getUser().getUserNumber());
                SharedPreferencesUtil.put(LoginActivity.this, "channelid", loginBean.getUser().getChannelid());
                SharedPreferencesUtil.put(LoginActivity.this, "b", true);
                // Setting count to 0 makes any pending countdown tick take the stop branch instead
                // of rescheduling.
                count = 0;
                BaseUtils.start(this, HomePageActivity.class);
                finish();
            } else {
                hideLoadDialog();
                showToast("登录失败");
            }
        }
        if (result instanceof VXLoginBean) {
            VXLoginBean loginBean = (VXLoginBean) result;
            if (loginBean.getCode() == 1) {
                hideLoadDialog();
                showToast("登录成功");
                BaseUtils.start(this, HomePageActivity.class);
                finish();
            } else {
                hideLoadDialog();
                showToast("登录失败");
            }
        }
    }

    @Override
    public void onLoginFailure(Throwable throwable) {
        // Only the loading dialog is dismissed; no message is shown for a failed request.
        if (throwable != null) {
            hideLoadDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing messages 0 and 1 stops both self-rescheduling loops, so no tick touches views
        // after the activity is gone.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getcode:
                // Only emptiness and a trimmed length of at least 11 characters are checked, not
                // whether the characters are digits.
                String codephone = phone.getText().toString().trim();
                if (TextUtils.isEmpty(codephone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (codephone.length() < 11) {
                    showToast("请输入正确手机号");
                    return;
                }
                requestCode(codephone);
                break;
            case R.id.login:
                if (!checkBox.isChecked()) {
                    showToast("请先勾选使用用户服务协议和隐私政策");
                    return;
                }
                String phoneText = phone.getText().toString().trim();
                String codeText = verificationCode.getText().toString().trim();
                // In debug builds the text admin skips the phone, length and code checks and is
                // posted straight as userTelephone. The agreement checkbox is still required.
                if (BuildConfig.DEBUG && phoneText.equals("admin")) {
                    showLoadDialog();
                    Map<String, Object> map = new HashMap<>();
                    map.put("userTelephone", phoneText);
                    map.put("equipment", "1111");
                    map.put("appid", getAppId());
                    map.put("channelid", 24);
                    mPresenter.login(Api.login, map, LoginBean.class);
                    return;
                }
                if (TextUtils.isEmpty(phoneText)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                if (phoneText.length() < 11) {
                    ToastUtils.showToast(this, "请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(codeText)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                // Integer.valueOf parses the typed code, so non-numeric input throws
                // NumberFormatException. The result is compared with the value saved by
                // onLoginSuccess, or with defaultCode when nothing was saved.
                if (Integer.valueOf(codeText) != SharedPreferencesUtil.getInt(this, "verificationCode", defaultCode)) {
                    ToastUtils.showToast(this, "输入验证码错误");
                    return;
                }
                showLoadDialog();
                // Only the phone number is sent, because the code was already checked locally
                // above.
                Map<String, Object> map = new HashMap<>();
                map.put("userTelephone", phoneText);
                map.put("equipment", "1111");
                map.put("appid", getAppId());
                map.put("channelid", 24);
                mPresenter.login(Api.login, map, LoginBean.class);
                break;
            case R.id.vxLogin:
                if (!checkBox.isChecked()) {
                    ToastUtils.showToast(this, "请阅读并同意用户服务协议和隐私政策");
                    return;
                }
                // The authorization result does not come back to this method; it arrives later as
                // a WXLoginEvent handled by onEvent.
                if (!Constants.wx_api.isWXAppInstalled()) {
                    ToastUtils.showToast(this, "未检测到微信客户端\n请下载微信客户端后重试");
                    return;
                }
                //构造SendAuth.Req消息体，其中包含了scope和state两个变量。
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_login_dt";
                Constants.wx_api.sendReq(req);
                break;
            case R.id.qqLogin:
                if (!checkBox.isChecked()) {
                    ToastUtils.showToast(this, "请阅读并同意用户服务协议和隐私政策");
                    return;
                }
                if (mTencent.isQQInstalled(this)) {
                    // This listener is also the one onActivityResult passes to
                    // Tencent.onActivityResultData, so it must be set before mTencent.login
                    // starts.
                    mIUiListener = new BaseUiListener();
                    mTencent.login(this, "all", mIUiListener);
                } else {
                    ToastUtils.showToast(this, "请安装QQ客户端");
                }
                break;
        }
    }

    /**
     * 微信授权操作
     *
     * @param wxLoginEvent
     */
    @Subscribe
    public void onEvent(WXLoginEvent wxLoginEvent) {
        // The nickname is stored first so requestThirdLogin can send it. The work is then posted
        // to toastHandler, so the toast and the request run on its thread whatever thread posted
        // the event. A type of 0 means failure; any other type passes code on as the openid.
        nickname = wxLoginEvent.name;
        if (wxLoginEvent.type == 0) {
            Message message = new Message();
            message.obj = "登录失败";
            message.what = 0;
            toastHandler.sendMessage(message);
        } else {
            Message message = new Message();
            message.obj = wxLoginEvent.code;
            message.what = 1;
            toastHandler.sendMessage(message);
        }
    }

    /**
     * 请求微信登录
     */
    private void requestThirdLogin(String code, String codeType) {
        // The WeChat code is sent under openid, and LoginBean.class is given as the reply type, so
        // the result is handled by the LoginBean branch of onLoginSuccess.
        Map<String, Object> map = new HashMap<>();
        //调用登录接口
        map.put("openid", code);
        map.put("equipment", "1111");
        map.put("nickname", nickname);
        map.put("appid", getAppId());
        map.put("channelid", 24);
        mPresenter.login(Api.VxLogin, map, LoginBean.class);
    }

    /**
     * 请求验证码
     *
     * @param phone
     */
    private void requestCode(String phone) {
        // Shows the loading dialog that onLoginSuccess or onLoginFailure later hides.
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phone);
        mPresenter.login(Api.getCode, map, GetCodeBean.class);
    }

    /**
     * Fallback used when no verification code has been saved yet.
     */
    private Integer defaultCode = 0;
    /**
     * Routes results from the WeChat and QQ callbacks to the activity's thread. Message 0 shows
     * msg.obj as a toast, 1 starts the WeChat login with the code, and 13 logs in with the QQ
     * nickname.
     */
    private Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showToast((String) msg.obj);
                    break;
                case 1:
                    requestThirdLogin((String) msg.obj, "WX");
                    break;
                case 13:
                    showLoadDialog();
                    Map<String, Object> map = new HashMap<>();
                    //调用登录接口 获取结果
                    map.put("userTelephone", String.valueOf(msg.obj));
                    map.put("equipment", "1111");
                    map.put("appid", getAppId());
                    map.put("channelid", 24);
                    mPresenter.login(Api.login, map, LoginBean.class);
                    break;
            }
        }
    };

    /**
     * Handles the QQ authorization reply by reading openid, access_token and expires_in from the
     * JSON and storing them on mTencent. It then fetches the profile with that token and forwards
     * a non-empty nickname as message 13. If a key is missing, getString throws JSONException,
     * which is only printed.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            JSONObject jsonObject = (JSONObject) response;
            try {
                String openID = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        Log.e(TAG, "登录成功" + response.toString());
                        Gson gson = new Gson();
                        QQDataJavaBean qqDataJavaBean = gson.fromJson(response.toString(), QQDataJavaBean.class);
                        if (!qqDataJavaBean.getNickname().isEmpty()) {
                            Message message = Message.obtain();
                            message.obj = qqDataJavaBean.getNickname();
                            message.what = 13;
                            toastHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        ToastUtils.showToast(LoginActivity.this, "登录失败，请检查网络后重试");
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onWarning(int code) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showToast(LoginActivity.this, "QQ授权失败，请检查网络后重试!");
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(LoginActivity.this, "授权取消");
        }

        @Override
        public void onWarning(int i) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录的请求码
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static, so it holds the WeChat API made by the most recent initView.
     */
    public static IWXAPI api;

}

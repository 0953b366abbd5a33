/*
 * Collects a feedback text and a contact value and posts them with OkGo. onCreate sets the layout
 * and binds the views, then initView wires the listeners and reads the stored appid, which every
 * request carries. The submit click checks that both fields are non-empty and that a network is
 * available before calling httpFeedback, whose callbacks only show a toast. Each request is tagged
 * with this activity and cancelled by that tag in onDestroy. A text watcher keeps the character
 * counter beside the input up to date.
 */
package com.dt.main.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dt.main.R;
import com.dt.main.model.api.Api;
import com.dt.main.utils.CommonObserver;
import com.dt.main.utils.CommonSchedulers;
import com.dt.main.utils.LoadingDialog;
import com.dt.main.utils.NetUtil;
import com.dt.main.utils.RetrofitManager;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.utils.ToastUtils;
import com.dt.main.utils.statusbar.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 反馈
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {

    private Unbinder mUnbinder;
    @BindView(R.id.returns)
    ImageView returns;
    @BindView(R.id.includeTitle)
    TextView feedbackText;
    @BindView(R.id.feed_edit)
    EditText inputQuestion;
    @BindView(R.id.tesss)
    TextView tess;
    @BindView(R.id.inputEmail)
    EditText inputEmail;
    @BindView(R.id.feedbackSubmit)
    TextView feedbackSubmit;

    /**
     * The limit shown in the counter and in the over-limit toast.
     */
    private int maxLength = 150;
    /**
     * Set when an edit begins at maxLength - 1 characters; the toast fires only while it is set.
     */
    private boolean islMaxCount;
    protected LoadingDialog dialogUtil;
    private int appid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mUnbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, false);
        dialogUtil = new LoadingDialog(this, "Loading...");
        initView();
        initData();

    }

    private void initData() {
    }

    private void initView() {
        feedbackText.setText("意见反馈");
        setupEditText();
        returns.setOnClickListener(this);
        feedbackSubmit.setOnClickListener(this);

        // Falls back to 7 when no appid has been stored.
        appid = SharedPreferencesUtil.getInt(this, "appid", 7);

    }

    private void setupEditText() {
        inputQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Example with maxLength 150: an edit starting at 149 trimmed characters sets the
                // flag. The next edit starting at 150 shows the toast once and clears the flag, so
                // repeated attempts at 150 stay silent until the text passes back through 149.
                if (inputQuestion.getText().toString().trim().length() == maxLength - 1) {
                    islMaxCount = true;
                }
                if (inputQuestion.getText().toString().trim().length() == maxLength && islMaxCount) {
                    ToastUtils.showToast(FeedbackActivity.this, "您最多能输入" + maxLength + "个字");
                    islMaxCount = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setTextCount();
            }
        });
    }

    private void setTextCount() {
        if (TextUtils.isEmpty(tess.getText().toString().trim())) {
            tess.setText("0/" + maxLength);
        } else {
            int length = inputQuestion.getText().toString().length();
            tess.setText(length + "/" + maxLength);
        }

    }

    public void showLoadDialog() {
        if (dialogUtil != null) {
            dialogUtil.show();
        }
    }

    public void hideLoadDialog() {
        // Closes the dialog only when it is showing, so calling this while the dialog is hidden
        // does nothing.
        if (dialogUtil.isShowing()) {
            dialogUtil.close();
        }
    }

    public void onEditSuccess(Object o) {
        hideLoadDialog();
        ToastUtils.showToast(this,"提交成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.feedbackSubmit:
                // Both checks use the untrimmed length, so a field holding only spaces passes.
                if (inputQuestion.getText().toString().length() == 0) {
                    ToastUtils.showToast(this,"请输入您的反馈内容哦!");
                    return;
                }
                if (inputEmail.getText().toString().length() == 0) {
                    ToastUtils.showToast(this,"请输入您的手机号或邮箱");
                    return;
                }
                //检测当前网络情况
                if (!NetUtil.isNetworkAvailable(this)) {
                    ToastUtils.showToast(this,"网络请求失败，请检查您的网络设置");
                    hideLoadDialog();
                } else {
                    // The thank-you toast appears once the server has answered.
                    httpFeedback();
                }
                break;
        }
    }


    private void requestNetworkInterface(String deString, String email) {

        Map<String, Object> map = new HashMap<>();
        map.put("appid", appid);
        map.put("channelid", 24);
        map.put("telephone",SharedPreferencesUtil.getString(this,"userTelephone"));
        map.put("description", deString);
        map.put("email", email);
        // Sends the map through the Retrofit client's login call on the Api.Feedback path with
        // io2main applied; success and error both close the loading dialog.
        RetrofitManager.getInstance()
                .create()
                .login(Api.Feedback, map)
                .compose(CommonSchedulers.io2main())
                .subscribe(new CommonObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        hideLoadDialog();
                        ToastUtils.showToast(FeedbackActivity.this, "提交成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadDialog();
                    }

                });

    }

    /**
     * Values are sent as strings: the contact field goes in as telephone, email is empty and appid
     * is the stored appid.
     */
    private void httpFeedback() {
        // ArrayMap holds the five entries; the keys match those requestNetworkInterface sends, but
        // every value here is a string.
        Map<String, String> params = new ArrayMap<>();
        params.put("channelid","24");
        params.put("telephone",inputEmail.getText().toString());
        params.put("email","");
        params.put("description",inputQuestion.getText().toString());
        params.put("appid",String.valueOf(appid));
        // The context argument becomes the request tag, which lets onDestroy cancel this call.
        OkGoPost(this, "http://www.feedback-host.example/fuzhu_web/feedback/insertfeedback.action", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtils.showToast(FeedbackActivity.this,"提交成功，感谢您的反馈");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(FeedbackActivity.this,"提交失败，请稍后重试");
            }
        });
    }

    public void OkGoPost(Context context, String url, Map<String, String> params, StringCallback stringCallback) {
        // Tags the post with the given context so it can later be cancelled through
        // OkGo.getInstance().cancelTag, and hands the response to the callback.
        OkGo.<String>post(url).tag(context).params(params).execute(stringCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request still tagged with this activity, whose callbacks would
        // otherwise refer to it after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}

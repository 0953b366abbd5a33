/*
 * Displays a document in a WebView chosen by the "type" string extra. Two known titles load fixed
 * remote text files and set the header, while any other value is rendered as HTML itself. initView
 * wires the back button and attaches ClauseWebChromeClient, whose progress callback drives the
 * progress bar. initData then checks connectivity and loads the content, so it relies on initView
 * having set typeTitle first. The back button steps back through WebView history before it closes
 * the activity.
 */
package com.dt.main.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dt.main.R;
import com.dt.main.base.BaseActivity;
import com.dt.main.contract.IHomeContract;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.utils.NetUtil;
import com.dt.main.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户协议和隐私条款
 */
public class PrivacyClauseActivity extends BaseActivity<HomePresenter> implements IHomeContract.IView, View.OnClickListener {
    @BindView(R.id.activity_webView)
    WebView webView;
    @BindView(R.id.includeTitle)
    TextView privacyClauseTitle;
    @BindView(R.id.returns)
    ImageView privacyClauseReturn;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    private String typeTitle;
    private WebChromeClient wcc;
    private String title = "";


    @Override
    protected int provideLayoutId() {
        return R.layout.activity_privacy_clause;
    }

    @Override
    protected void initView() {
        super.initView();
        // Each back step turns off the cache first, so the previous page is fetched again rather
        // than shown from cache. Only when no history is left does the button finish the activity.
        privacyClauseReturn.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.goBack();
            } else {
                finish();
            }
        });
        // Must be supplied by the caller, because a null value here makes the switch in initData
        // throw NullPointerException.
        typeTitle = getIntent().getStringExtra("type");
        wcc = new ClauseWebChromeClient();
        webView.setWebChromeClient(wcc);
    }

    @Override
    protected void initData() {
        super.initData();
        webView.setFocusable(true);
        // With no network the method returns before reading typeTitle, so nothing is loaded and
        // the header title is never set.
        if (!NetUtil.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "网络请求失败，请检查您的网络设置");
            return;
        }
        switch (typeTitle) {
            case "用户服务协议":
                privacyClauseTitle.setText(typeTitle);
                webView.loadUrl("http://docs.example/ysxy/yhxy.txt");
                break;
            case "隐私政策":
                privacyClauseTitle.setText(typeTitle);
                webView.loadUrl("http://docs.example/ysxy/ysxydt2.txt");
                break;
            // Any other value, for example "<p>Hello</p>", is shown as the page body with no base
            // URL, and the header title is left unset.
            default:
                webView.loadDataWithBaseURL(null, typeTitle, "text/html", "utf-8", null);
        }
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onHomeSuccess(Object data) {

    }

    @Override
    public void onHomeFailure(Throwable throwable) {

    }

    /**
     * 是否包含中文
     * 通过正则表达式
     *
     * @param string 待校验字符串
     * @return true 包含中文字符 false 不包含中文字符
     */
    public boolean isContainChinese(String string) {

        // Matches one character in U+4E00 to U+9FA5, the main CJK unified ideograph block. find()
        // succeeds on the first hit anywhere in the string, so "abc中" gives true and "abc" gives
        // false.
        String regex = "[\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }


    private class ClauseWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler mHandler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PrivacyClauseActivity.this);
            builder.setMessage("ssl证书验证失败");

            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mHandler.proceed();
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mHandler.cancel();
                }
            });

            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        mHandler.cancel();
                        dialog.dismiss();
                        return true;
                    }

                    return false;
                }
            });
            builder.create().show();
        }


    }

    /**
     * Attached in initView. onJsAlert, onCloseWindow and onReceivedTitle only pass through to
     * WebChromeClient, while the progress and new-window callbacks add behaviour.
     */
    private class ClauseWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        /**
         * Rather than opening a second WebView, this loads the URL from the view's last hit-test
         * result into the same view. It returns true to mark the request handled, and because the
         * Message is never used, no new window is created.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message message) {

            view.loadUrl(view.getHitTestResult().getExtra());
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The null check covers calls that arrive after unbind has cleared the field.
            if (progressBar != null) {
                // At 100 the bar is hidden. Any lower value makes it visible again if it was
                // hidden and sets its progress, so a new load after a finished one shows the bar
                // again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (progressBar.getVisibility() == View.INVISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    }

    @Override
    public void onClick(View v) {

    }
}

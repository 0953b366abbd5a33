/*
 * Base for the app's screens. onCreate sets the subclass layout, binds ButterKnife views, attaches
 * the subclass presenter and builds the loading dialog, then calls initView and then initData, so
 * both hooks can use bound views, mPresenter and the dialog. onDestroy detaches the presenter, and
 * BasePresenter then drops any later replies. The other methods give the screen toasts, the
 * loading dialog and the user values kept in the "config" preferences.
 */
package com.dt.main.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.dt.main.utils.LoadingDialog;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.utils.ToastUtils;

public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity {
    protected P mPresenter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideLayoutId());
        ButterKnife.bind(this);
        mPresenter = providePresenter();
        // providePresenter may return null for a screen that makes no requests, and every use of
        // mPresenter here checks for that.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        loadingDialog = new LoadingDialog(this, "Loading...");
        initView();
        initData();
    }

    protected abstract int provideLayoutId();

    protected abstract P providePresenter();

    protected void initView() {
    }

    protected void initData() {
    }

    public void showLoadDialog() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.close();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void showNoNetTip() {
        ToastUtils.showToast(this, "网络请求失败，请检查您的网络设置");
    }

    public Context context() {
        return this;
    }

    public int getUserId() {
        return SharedPreferencesUtil.getInt(this, "id", 0);
    }

    public int getAppId() {
        // With no stored "appid" this returns 14, while the user id and vip fall back to 0.
        return SharedPreferencesUtil.getInt(this, "appid", 14);
    }

    public int getVip() {
        return SharedPreferencesUtil.getInt(this, "vip", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}

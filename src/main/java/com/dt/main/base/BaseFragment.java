/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the subclass layout, binds
 * ButterKnife to that view, attaches the presenter and builds the loading dialog on the host
 * activity, then runs initView and initData before returning the view. The helpers that need a
 * context use getActivity(), so they expect the fragment to be attached. The presenter is detached
 * in onDestroyView rather than onDestroy, so replies stop reaching the fragment once its view is
 * gone.
 */
package com.dt.main.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dt.main.utils.LoadingDialog;
import com.dt.main.utils.NetUtil;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.utils.ToastUtils;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument leaves attaching the view to the fragment manager; the container only
        // supplies layout parameters, and attaching here as well would add the view twice.
        View view = inflater.inflate(provideLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mPresenter = providePresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        loadingDialog = new LoadingDialog(getActivity(), "Loading...");
        initView();
        initData();
        return view;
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
        ToastUtils.showToast(getActivity(), msg);
    }

    public void showNoNetTip() {
        ToastUtils.showToast(getActivity(), "网络请求失败，请检查您的网络设置");
    }

    public boolean hasNetwork() {
        return NetUtil.isNetworkAvailable(getActivity());
    }

    public Context context() {
        return getActivity();
    }

    public int getUserId() {
        return SharedPreferencesUtil.getInt(getActivity(), "id", 0);
    }

    public int getAppId() {
        // As in BaseActivity, a missing "appid" reads as 14.
        return SharedPreferencesUtil.getInt(getActivity(), "appid", 14);
    }

    public int getVip() {
        return SharedPreferencesUtil.getInt(getActivity(), "vip", 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoadDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}

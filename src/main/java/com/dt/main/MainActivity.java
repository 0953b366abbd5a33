/*
 * Screen built on BaseActivity, supplying activity_main as its layout and a new LoginPresenter.
 * Its own view and listener hooks are empty and login success is ignored. A login failure only
 * closes the inherited loading dialog, and only when an error object is present.
 */
package com.dt.main;

import android.content.Intent;

import com.dt.main.base.BaseActivity;
import com.dt.main.contract.ILoginContract;
import com.dt.main.presenter.LoginPresenter;

public class MainActivity extends BaseActivity<LoginPresenter>
        implements ILoginContract.IView {

    @Override
    protected void initView() {
        super.initView();
        setView();
        setListener();
    }

    @Override
    protected LoginPresenter providePresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onLoginSuccess(Object data) {

    }

    @Override
    public void onLoginFailure(Throwable e) {
        if (e != null){
            hideLoadDialog();
        }

    }

    private void setListener() {
    }




    private void setView() {

    }

}

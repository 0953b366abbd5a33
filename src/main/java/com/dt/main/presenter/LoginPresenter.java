package com.dt.main.presenter;

import com.dt.main.base.BasePresenter;
import com.dt.main.contract.ILoginContract;

import java.util.Map;

/**
 * Posts the form to url and hands the reply, parsed into beanClass, to the view.
 */
public class LoginPresenter extends BasePresenter<ILoginContract.IView> {

    public void login(String url, Map<String, Object> map, Class<?> beanClass) {
        post(url, map, beanClass, bean -> mView.onLoginSuccess(bean), e -> mView.onLoginFailure(e));
    }
}

package com.dt.main.presenter;

import com.dt.main.base.BasePresenter;
import com.dt.main.contract.ILoginContract;
import com.dt.main.utils.CommonObserver;
import com.dt.main.utils.CommonSchedulers;
import com.dt.main.utils.RetrofitManager;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Posts the form to url and hands the reply, parsed into beanClass, to the view.
 */
public class LoginPresenter extends BasePresenter<ILoginContract.IView> {

    public void login(String url, Map<String, Object> map, Class<?> beanClass) {
        RetrofitManager.getInstance().create().login(url, map)
                .compose(CommonSchedulers.io2main())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Object bean;
                        try {
                            bean = new Gson().fromJson(responseBody.string(), beanClass);
                        } catch (Exception e) {
                            onError(e);
                            return;
                        }
                        if (mView != null) {
                            mView.onLoginSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onLoginFailure(e);
                        }
                    }
                });
    }
}

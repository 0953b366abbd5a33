package com.dt.main.presenter;

import com.dt.main.base.BasePresenter;
import com.dt.main.contract.IHomeContract;

import java.util.Map;

/**
 * Posts the form to url and hands the reply, parsed into beanClass, to the view.
 */
public class HomePresenter extends BasePresenter<IHomeContract.IView> {

    public void home(String url, Map<String, Object> map, Class<?> beanClass) {
        post(url, map, beanClass, bean -> mView.onHomeSuccess(bean), e -> mView.onHomeFailure(e));
    }
}

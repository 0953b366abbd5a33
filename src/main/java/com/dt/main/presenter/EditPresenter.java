package com.dt.main.presenter;

import com.dt.main.base.BasePresenter;
import com.dt.main.contract.IEditContract;

import java.util.Map;

/**
 * Posts the form to url and hands the reply, parsed into beanClass, to the view.
 */
public class EditPresenter extends BasePresenter<IEditContract.IView> {

    public void editm(String url, Map<String, Object> map, Class<?> beanClass) {
        post(url, map, beanClass, bean -> mView.onEditSuccess(bean), e -> mView.onEditFailure(e));
    }
}

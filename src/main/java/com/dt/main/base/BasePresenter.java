package com.dt.main.base;

import com.dt.main.utils.CommonObserver;
import com.dt.main.utils.CommonSchedulers;
import com.dt.main.utils.RetrofitManager;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

/**
 * Holds the view a presenter reports to; the view is attached by BaseActivity / BaseFragment.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * Posts the form to url and hands the reply, parsed into beanClass, to success, or the error
     * to failure, while a view is attached.
     */
    protected void post(String url, Map<String, Object> map, Class<?> beanClass,
                        Consumer<Object> success, Consumer<Throwable> failure) {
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
                        report(success, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        report(failure, e);
                    }
                });
    }

    private <T> void report(Consumer<T> to, T value) {
        if (mView == null) {
            return;
        }
        try {
            to.accept(value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

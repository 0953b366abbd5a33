package com.dt.main.base;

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

    public V getView() {
        return mView;
    }
}

package com.dt.main.contract;

/**
 * IView gets HomePresenter's parsed reply or error, and IModel.IModelCallback declares the same
 * pair of callbacks for a model layer.
 */
public interface IHomeContract {
    interface IView {
        void onHomeSuccess(Object data);

        void onHomeFailure(Throwable error);
    }

    interface IModel {
        interface IModelCallback {
            void onHomeSuccess(Object data);

            void onHomeFailure(Throwable error);
        }
    }
}

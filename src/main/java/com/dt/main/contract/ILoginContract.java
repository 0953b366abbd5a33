package com.dt.main.contract;

/**
 * Callbacks LoginPresenter uses to give the login screen the parsed reply or the error.
 */
public interface ILoginContract {
    interface IView {
        void onLoginSuccess(Object data);

        void onLoginFailure(Throwable error);
    }
}

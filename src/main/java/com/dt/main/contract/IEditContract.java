package com.dt.main.contract;

/**
 * Callbacks EditPresenter uses to give the screen the parsed edit reply or the error.
 */
public interface IEditContract {
    interface IView {
        void onEditSuccess(Object data);

        void onEditFailure(Throwable error);
    }
}

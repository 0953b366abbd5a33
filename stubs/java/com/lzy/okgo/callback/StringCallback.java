// Stand-in for OkGo's StringCallback: receives the body as a string, on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
        Log.e("OkGo", "request failed", response.getException());
    }
}

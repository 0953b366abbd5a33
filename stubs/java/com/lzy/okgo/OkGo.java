// Stand-in for OkGo (com.lzy.okgo), which no registry serves: only what the app calls.
// Requests are handed on to OkHttp; callbacks run on the main thread.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkHttpClient client;
    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Cancels the queued and running requests with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** The one client all requests share. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}

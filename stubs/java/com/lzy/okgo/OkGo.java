// Stand-in for OkGo (com.lzy.okgo), which no registry serves: only what the app calls.
// Requests are handed on to OkHttp; callbacks run on the main thread.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkHttpClient client;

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

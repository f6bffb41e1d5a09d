/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members the app calls, each request
 * handed to OkHttp 3.12 and its callback run on the main thread.
 */
package com.lzy.okgo;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient okHttpClient = new OkHttpClient();
    private HttpHeaders commonHeaders = new HttpHeaders();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Replaces the headers sent with every request. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders = headers;
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }
}

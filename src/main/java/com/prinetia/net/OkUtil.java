package com.prinetia.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * The app's two kinds of request: a GET with query parameters and a POST with a JSON body.
 */
public class OkUtil {
    public static <T> void getRequest(String url, HttpParams params, AbsCallback<T> callback) {
        OkGo.<T>get(url).params(params).execute(callback);
    }

    public static <T> void postJsonRequest(String url, String json, AbsCallback<T> callback) {
        OkGo.<T>post(url).upJson(json).execute(callback);
    }
}

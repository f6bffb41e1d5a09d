package com.prinetia.net;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up OkGo: timeouts and the stored login token as a header of every request.
 */
public class OkGoConfig {
    public static void initOkGo() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", SPUtils.getInstance().getString("token"));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().setOkHttpClient(client).addCommonHeaders(headers);
    }
}

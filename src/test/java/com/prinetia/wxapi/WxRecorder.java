package com.prinetia.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test-side WeChat: an IWXAPI that keeps every request the app hands to the SDK (WeChat itself is
 * not on this machine).
 */
public class WxRecorder {

    /** Puts the recorder in WxLogin's place; the list fills as requests are sent. */
    public static List<BaseReq> install() {
        List<BaseReq> sent = new CopyOnWriteArrayList<>();
        WxLogin.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((BaseReq) args[0]));
        return sent;
    }

    /** Back to the SDK's own IWXAPI, made on next use. */
    public static void uninstall() {
        WxLogin.api = null;
    }
}

/*
 * Wraps the WeChat Open SDK for the app's login, payment, sharing, customer-service and
 * mini-program calls. Each public method fills one SDK request object and passes it to sendReq on
 * the single IWXAPI returned by api(), which is built and registered the first time any of them
 * runs. Nothing here waits for WeChat's reply, and the boolean returned by sendReq is discarded.
 * The two share methods turn their string scene into an SDK scene through toScene.
 */
package com.prinetia.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.prinetia.base.BaseApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat calls (login, pay, share, customer service, mini program), each handed to
 * WeChat as a request through one IWXAPI.
 */
public class WxLogin {
    /**
     * 微信AppId
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    /** Made on first use. */
    static IWXAPI api;

    /**
     * Builds the API with the application context on the first call and registers APP_ID with
     * WeChat that one time; every later call returns the same instance. The true argument asks the
     * SDK to check the app's signature.
     */
    static IWXAPI api() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }

    /** Asks WeChat to authorise the login; the answer comes back to the WeChat entry activity. */
    public static void longWx() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile, not only the silent base login.
        req.scope = "snsapi_userinfo";
        api().sendReq(req);
    }

    public static void WXPay(String appId, String partnerId, String prepayId, String packageValue,
                             String nonceStr, String timeStamp, String sign) {
        // Every field is copied unchanged: nothing is checked or signed here, so sign must already
        // cover exactly these values.
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api().sendReq(req);
    }

    /** scene "1": to a chat; anything else: to Moments. */
    public static void shareImage(Bitmap bitmap, String scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        int thumbWidth = 150;
        // Keeps the picture's aspect ratio in integer arithmetic: a 1080×1920 bitmap gives 150 *
        // 1920 / 1080 = 266 px. A zero-width bitmap makes this division throw.
        int thumbHeight = thumbWidth * bitmap.getHeight() / bitmap.getWidth();
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with its kind and the current millisecond; two shares started in the
        // same millisecond get the same transaction.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toScene(scene);
        api().sendReq(req);
    }

    public static void shareWeb(String url, String title, String unused, String scene, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Uses the same scene rule as shareImage.
        req.scene = toScene(scene);
        api().sendReq(req);
    }

    /** Opens the WeCom customer-service chat of corpId at url. */
    public static void Cusmoter(Context context, String corpId, String url) {
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = corpId;
        req.url = url;
        api().sendReq(req);
    }

    public static void SmallProgram(String path, String userName, int miniprogramType) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Passed to the SDK as given: 0 release, 1 test, 2 preview build of the mini program.
        req.miniprogramType = miniprogramType;
        api().sendReq(req);
    }

    private static int toScene(String scene) {
        // Only the exact string "1" picks a chat: null, "0" or " 1" all go to Moments.
        return "1".equals(scene) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
    }
}

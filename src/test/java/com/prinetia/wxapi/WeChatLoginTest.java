/*
 * Drives WeChat login under Robolectric, with the test playing WeChat. login() gets from the
 * backend a code tied to a WeChat identity, and answer() delivers it as a SendAuth.Resp to
 * WXEntryActivity through the OpenSDK's message channel, sent as if from WeChat's package. An
 * identity with no bound phone goes through PhoneLoginActivity (type 1) and PhoneCodeActivity to
 * bind one, after which the same identity logs straight in. Other answers, a phone bound to
 * another WeChat, and a reused code all end without a login. The weixinLogin preference is set to
 * 1 before each answer, either by the login button or by hand.
 */
package com.prinetia.wxapi;

import static com.prinetia.view.activity.LoginTest.next;
import static com.prinetia.view.activity.LoginTest.type;
import static com.prinetia.view.activity.PhoneLoginTest.lastCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.view.activity.BirthdayTownActivity;
import com.prinetia.view.activity.LoginActivity;
import com.prinetia.view.activity.PhoneCodeActivity;
import com.prinetia.view.activity.PhoneLoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Log in with WeChat and bind a phone to it; the test plays WeChat. */
public class WeChatLoginTest extends BackendTest {

    @Test
    public void unboundWeChatBindsPhoneThenLogsStraightIn() {
        SPUtils.getInstance().put("xieyi", "1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        settle();
        login.findViewById(R.id.img_btn).performClick();
        login.findViewById(R.id.ll_wechat).performClick();
        // Tapping WeChat sets this flag; the other tests set it by hand before answering.
        assertEquals("1", SPUtils.getInstance().getString("weixinLogin"));

        // the user authorises the login in WeChat, which answers with a code
        WXEntryActivity entry = answer(login("微信小白", "https://img.example/xb.png", "o-xb", "u-xb"));
        settle();
        assertEquals("o-xb", SPUtils.getInstance().getString("openid"));
        assertEquals("微信小白", SPUtils.getInstance().getString("nickname"));
        assertTrue(entry.isFinishing());
        // With no phone bound to that identity, the entry activity finishes and opens the phone
        // screen, told by type 1 that it is binding.
        PhoneLoginActivity phone = next(entry);
        assertEquals("1", phone.getIntent().getStringExtra("type"));
        type(phone, R.id.et_phone, "13900000011");
        phone.findViewById(R.id.tv_password_login).performClick();
        PhoneCodeActivity code = next(phone);
        settle();
        // lastCode reads the verification code the backend sent to that number.
        type(code, R.id.et_code, lastCode("13900000011"));
        code.findViewById(R.id.tv_password_login).performClick();
        settle();
        assertEquals(BirthdayTownActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        // Binding stored WeChat's unionid and nickname on the user found by phone, and that user's
        // token was saved.
        Backend.User user = backend.userByPhone("13900000011");
        assertEquals("u-xb", user.unionid);
        assertEquals("微信小白", user.nickName);
        assertEquals(user.token, SPUtils.getInstance().getString("token"));

        // on another device the same WeChat now logs straight in
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("Aeskey", backend.aesKey);
        SPUtils.getInstance().put("weixinLogin", "1");
        // A fresh code for the same unionid now finds the bound user, so the entry goes to
        // BirthdayTownActivity and saves that user's token and alias.
        entry = answer(login("微信小白", "https://img.example/xb.png", "o-xb", "u-xb"));
        settle();
        assertEquals(BirthdayTownActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.token, SPUtils.getInstance().getString("token"));
        assertEquals(user.alias, SPUtils.getInstance().getString("alias"));
    }

    @Test
    public void otherAnswersJustClose() {
        SPUtils.getInstance().put("Aeskey", backend.aesKey);
        SPUtils.getInstance().put("weixinLogin", "1");
        SendAuth.Resp cancelled = new SendAuth.Resp();
        // A cancelled authorisation and an answer to a share request both only finish the entry:
        // nothing is started and no token is saved.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = answer(cancelled);
        assertTrue(entry.isFinishing());

        entry = answer(new SendMessageToWX.Resp());
        assertTrue(entry.isFinishing());
        settle();
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void phoneBoundToAnotherWeChatAndUsedCodeAreRefused() {
        SPUtils.getInstance().put("Aeskey", backend.aesKey);
        SPUtils.getInstance().put("weixinLogin", "1");
        // Giving this phone's user another openid first makes binding it to the new WeChat fail,
        // with a toast and a return to LoginActivity.
        backend.userByPhone("13800000003").openid = "o-gang";
        SendAuth.Resp resp = login("新微信", "https://img.example/new.png", "o-new", "u-new");
        WXEntryActivity entry = answer(resp);
        settle();
        PhoneLoginActivity phone = next(entry);
        type(phone, R.id.et_phone, "13800000003");
        phone.findViewById(R.id.tv_password_login).performClick();
        PhoneCodeActivity code = next(phone);
        settle();
        assertEquals("该手机号已绑定其他微信", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());

        // WeChat's code is good once
        entry = answer(resp);
        settle();
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    /** WeChat's answer to a login the user authorised: a code the backend can exchange for them. */
    private static SendAuth.Resp login(String nickname, String headimgurl, String openid, String unionid) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The backend returns a code that it later maps back to this identity.
        resp.code = backend.signIn.wechatCode(nickname, headimgurl, openid, unionid);
        return resp;
    }

    /** WeChat sends its answer to the app's entry activity through the OpenSDK's channel. */
    private static WXEntryActivity answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response is written to a Bundle in the SDK's own format, the form carried in the
        // intent.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.prinetia";
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "answer"; // only enters the checksum
        args.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        // A wrapper of the application that reports WeChat's package name, so the message goes out
        // as if WeChat sent it.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        // send starts the target activity from that context, and the started intent is taken back
        // off the application.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The wx_token_key extra is added to that intent before WXEntryActivity is built from it.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup() runs the entry activity's creation with the intent, and the answer is already
        // handled when it returns, since tests check isFinishing right after.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }
}

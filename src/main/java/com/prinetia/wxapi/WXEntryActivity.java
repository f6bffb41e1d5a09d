/*
 * onCreate and onNewIntent pass each incoming intent to the shared WeChat API object, which calls
 * back onReq or onResp. onResp starts inquiry only for an OK authorisation answer while the
 * "weixinLogin" preference is "1". inquiry sends the code to the server and branches on whether a
 * token comes back. The activity closes in onFinish either way.
 */
package com.prinetia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.LoginBean;
import com.prinetia.config.AppCode;
import com.prinetia.config.NetConfig;
import com.prinetia.net.OkGoConfig;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;
import com.prinetia.view.activity.BirthdayTownActivity;
import com.prinetia.view.activity.MainActivity;
import com.prinetia.view.activity.PhoneLoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where WeChat answers the app's requests. A login answer's code goes to signIn/inquiry: an account
 * bound to that WeChat logs straight in; otherwise the WeChat profile is stored and a phone is bound
 * (PhoneLoginActivity with type "1"). Other answers just close it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false for an intent it cannot take; no callback will follow, so the
        // activity closes at once.
        if (!WxLogin.api().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest WeChat answer when the activity is
        // reused.
        setIntent(intent);
        if (!WxLogin.api().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests started from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // All three conditions must hold: a login response, no error, and the "weixinLogin" flag
        // equal to "1". A cancelled or denied login only closes the activity.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && "1".equals(SPUtils.getInstance().getString("weixinLogin"))) {
            inquiry(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void inquiry(String code) {
        BaseParams params = new BaseParams();
        // The one-time code from WeChat is the only parameter, and it is sent encrypted.
        params.put("code", code);
        OkUtil.postJsonRequest(NetConfig.Inquiry, params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // A failure code shows the server's message; onFinish still closes the activity.
                if (response.body().getCode() != AppCode.True) {
                    T.showShort(response.body().getMessage());
                    return;
                }
                String json = AESUtils.decrypt(response.body().getData());
                LoginBean userBean = GsonUtil.GsonToBean(json, LoginBean.class);
                // A non-empty token means the WeChat account is already linked; without one, the
                // same JSON carries the WeChat profile instead.
                if (IsNull.isNotEmpty(userBean.getToken())) {
                    // Bound to an account: logged in as PhoneCodeActivity does.
                    SPUtils.getInstance().put("token", userBean.getToken());
                    SPUtils.getInstance().put("alias", userBean.getAlias());
                    // This runs only after the token and alias are saved; then every open activity
                    // is finished, so the next screen starts on a fresh stack.
                    OkGoConfig.initOkGo();
                    ActivityUtils.finishAllActivities();
                    // When isJump is true the user is sent to set birthday and home town first and
                    // "jump" is stored as "1"; otherwise the main screen opens and "jump" is "2".
                    if (userBean.isJump()) {
                        startActivity(new Intent(WXEntryActivity.this, BirthdayTownActivity.class));
                        SPUtils.getInstance().put("jump", "1");
                    } else {
                        startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                        SPUtils.getInstance().put("jump", "2");
                    }
                } else {
                    // Not bound yet: the profile goes with the phone binding (PhoneCodeActivity).
                    JsonObject profile = GsonUtil.GsonJsonObject(json);
                    // Each of the four profile fields is copied to the preferences as a string
                    // under the same key name.
                    for (String key : new String[]{"nickname", "headimgurl", "openid", "unionid"}) {
                        SPUtils.getInstance().put(key, profile.get(key).getAsString());
                    }
                    Intent intent = new Intent(WXEntryActivity.this, PhoneLoginActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            }

            @Override
            public void onFinish() {
                finish();
            }
        });
    }
}

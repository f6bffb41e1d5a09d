/*
 * Runs the SMS-code step. initData reads the phone and type extras, shows the phone and asks for a
 * code at once. Taps resend the code, go back, or validate and submit it. Requestsend and
 * phoneLogin both branch on the shared type field and post the phone field from the intent. A
 * success code from phoneLogin stores the session, re-initialises OkGo and restarts the app at one
 * of two screens. The phone and type fields are set only in initData, so every later request
 * depends on it having run.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.LoginBean;
import com.prinetia.config.AppCode;
import com.prinetia.dialog.CommonAlertDialog;
import com.prinetia.net.OkGoConfig;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.CountDownTimerUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;

/**
 * Second step of phone sign-in. On open it requests an SMS code for the passed phone number, then
 * posts the code to bind or sign-in. Which endpoint pair is used depends on the "type" extra kept
 * in type.
 */
public class PhoneCodeActivity extends BaseActivity {

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;

    /**
     * USERPHONE and USERCODE are filled only by check() and used only to validate. The phone that
     * is actually posted is the intent's phone field, so editing et_phone changes validation but
     * not the request.
     */
    private String USERPHONE, USERCODE,phone,type,url;
    private  String  sendUrl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The resend view is shown from the start; its countdown is started elsewhere.
        tv_get_code.setVisibility(View.VISIBLE);
        et_code.requestFocus();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // When there is no intent, phone and type stay null and no code is requested until the
        // user taps resend.
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            type = intent.getStringExtra("type");
            et_phone.setText(phone);
            LogUtils.e("phone=====" + phone);
            LogUtils.e("num=====" + type);
            // No countdown is started here. The timer starts only when the reply carries the
            // success code (see Requestsend).
            Requestsend(phone,type);
        }
    }

    @OnClick({R.id.tv_left,  R.id.tv_password_login,R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Starts a timer of 90000 ms with 1000 ms steps (90 s) before the reply arrives. A
                // success reply then starts a second timer on the same view.
                new CountDownTimerUtils(tv_get_code, 90000, 1000).start();
                Requestsend(phone,type);
                break;
            case R.id.tv_password_login://手机号登录
                // The check covers only the two text fields. phoneLogin then reads et_code again,
                // but it sends the intent's phone.
                if (check()) {
                phoneLogin();
                }
                break;
            case R.id.tv_left:
                finish();
                break;
        }
    }

    /**
     * check() passes only when IsNull.isNotEmpty returns true for both the trimmed phone and
     * code. On failure it focuses the first failing field and shows an error on it.
     */
    private boolean check() {
        USERPHONE = et_phone.getText().toString().trim();
        USERCODE = et_code.getText().toString().trim();
        if (!IsNull.isNotEmpty(USERPHONE)) {
            et_phone.requestFocus();
            et_phone.setError("请输入手机号");
            return false;
        }
        if (!IsNull.isNotEmpty(USERCODE)) {
            et_code.requestFocus();
            et_code.setError("请输入验证码");
            return false;
        }
        return true;
    }

    public void phoneLogin() {
        // The identity fields come from values stored in SPUtils. They are sent, as idenJson, only
        // in the bind branch.
        BaseParams jsonObjects = new BaseParams();
        jsonObjects.put("nickname", SPUtils.getInstance().getString("nickname"));
        jsonObjects.put("headimgurl",SPUtils.getInstance().getString("headimgurl"));
        jsonObjects.put("openid", SPUtils.getInstance().getString("openid"));
        jsonObjects.put("unionid", SPUtils.getInstance().getString("unionid"));


        BaseParams params = new BaseParams();
        params.put("phone", phone);
        //手机号和微信号绑定
        if (IsNull.isNotEmpty(type)) {
            params.put("verificationCode", et_code.getText().toString().trim());
            params.put("idenJson",jsonObjects.toString());
            url = "https://pro.server.example/samebRegister/signIn/wechat_bind_phone";
        }else {
            params.put("verificationCode", et_code.getText().toString().trim());
            //短信登录
            url = "https://pro.server.example/samebRegister/signIn/phoneSign";
        }

        // The body is sent as params.toEncryptString(), and the reply's data field comes back
        // AES-encrypted.
        OkUtil.postJsonRequest(url, params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The data is decrypted before the code is tested. Any reply that lacks the
                // success code is then ignored with no message.
                String result = AESUtils.decrypt(response.body().getData());
                if (response.body().getCode() == AppCode.True) {
                    LoginBean userBean = GsonUtil.GsonToBean(result, LoginBean.class);
                    // The login goes on only when IsNull.isNotEmpty returns true for the token;
                    // otherwise the reply is dropped and the screen stays.
                    if (!IsNull.isNotEmpty(userBean.getToken()))
                        return;

                        String token = userBean.getToken();
                        // The token is saved first, then the alias, then OkGo is re-initialised.
                        // Only after that are all activities finished and the next screen started,
                        // so that screen is the one left running.
                        SPUtils.getInstance().put("token", token);

                        IsNull.isNotEmpty(SPUtils.getInstance().getString("alias"));
                            SPUtils.getInstance().put("alias", userBean.getAlias());
                        OkGoConfig.initOkGo();
                        ActivityUtils.finishAllActivities();
                        // isJump() picks the next screen and stores "1" (birthday screen) or "2"
                        // (main screen) under the "jump" key.
                        if (userBean.isJump()) {
                            startActivity(BirthdayTownActivity.class);
                            SPUtils.getInstance().put("jump","1");
                        } else {
                            startActivity(MainActivity.class);
                            SPUtils.getInstance().put("jump","2");
                        }

                }
            }
        });
    }


    /**
     * The same type rule as phoneLogin picks the endpoint: send_with_auth with idenJson, or
     * requestSend with phone only. The result URL is kept in the field sendUrl.
     */
    public void Requestsend(String mobile, String type) {
        // The same identity JSON as in phoneLogin is built here. It is attached only when type is
        // non-empty.
        BaseParams jsonObjects = new BaseParams();
        jsonObjects.put("nickname",SPUtils.getInstance().getString("nickname"));
        jsonObjects.put("headimgurl",SPUtils.getInstance().getString("headimgurl"));
        jsonObjects.put("openid", SPUtils.getInstance().getString("openid"));
        jsonObjects.put("unionid", SPUtils.getInstance().getString("unionid"));


        BaseParams params = new BaseParams();
        params.put("phone", mobile);
        //手机号和微信号绑定
        if (IsNull.isNotEmpty(type)) {
            params.put("idenJson",jsonObjects.toString());
            sendUrl = "https://pro.server.example/samebRegister/signIn/send_with_auth";
        }else {
            sendUrl = "https://pro.server.example/samebRegister/signIn/requestSend";
        }



        OkUtil.postJsonRequest(sendUrl, params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The code and message are read from the raw body, and the decrypted data is only
                // logged.
                String data = response.body().getData();
                String msg = response.body().getMessage();
                int code = response.body().getCode();
                LogUtils.e("data=========="+data);
                String result = AESUtils.decrypt(data);
                LogUtils.e("解密结果========"+result);
                //弹窗
                if (code == 205) {
                    CommonAlertDialog.show(PhoneCodeActivity.this, R.style.dianfu_full_window_dialog,
                            new String[]{"", msg, "确认", "取消"}, new CommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    ConfirmLogin(mobile);
                                }

                                @Override
                                public void btnNO() {


                                }
                            }).show();
                }else if (code == 305) {
                    // Code 305 is handled the same way as any unmatched code: show the message,
                    // finish every activity and restart at LoginActivity.
                    T.showShort(msg);
                    ActivityUtils.finishAllActivities();
                    startActivity(LoginActivity.class);
                    //正常
                } else if (code == AppCode.True) {
                    // This branch is the only place in Requestsend that starts the 90 s resend
                    // countdown.
                    T.showShort("验证码已下发");
                    //倒计时1.5分钟
                    new CountDownTimerUtils(tv_get_code, 90000, 1000).start();
                } else {
                    T.showShort(msg);
                    ActivityUtils.finishAllActivities();
                    startActivity(LoginActivity.class);
                }

            }
        });
    }

    /**
     * Posts only the phone, with no type or identity data. On the success code it shows the same
     * toast and starts the same countdown as a normal send; any other code is ignored.
     */
    public void ConfirmLogin(String mobile)  {
        BaseParams params = new BaseParams();
        params.put("phone",mobile);
        OkUtil.postJsonRequest("https://pro.server.example/samebRegister/signIn/noConfirmLogin", params.toEncryptString(),  new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode() == AppCode.True) {
                    T.showShort("验证码已下发");
                    //倒计时1.5分钟
                    new CountDownTimerUtils(tv_get_code, 90000, 1000).start();
                }
            }
        });
    }


    @Override
    protected int setLayoutContent() {
        // The layout is shared with the phone-login screen, which is why the shown view ids match
        // that screen's.
        return R.layout.activity_phone_login;
    }
}

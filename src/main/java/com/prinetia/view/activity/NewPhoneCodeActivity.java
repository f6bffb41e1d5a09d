/*
 * Second step of binding a new phone number: it receives the number in the "phone" extra and then
 * takes the message code. Opening the screen focuses the code field and starts a countdown on the
 * get-code button. Submit runs check on both fields and then updatePhone, which posts the number
 * and the code encrypted. It decrypts the data in the reply and parses it as a LoginBean. On
 * AppCode.True it returns to PersonActivity; otherwise it shows the server's message and stays.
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
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.LoginBean;
import com.prinetia.config.AppCode;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.CountDownTimerUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;

public class NewPhoneCodeActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    private String phone;
    /**
     * USERPHONE and USERCODE are filled only by check; updatePhone reads the code field again and
     * sends phone, not USERPHONE.
     */
    private String USERPHONE;
    private String USERCODE;
    /**
     * The latest countdown started; onDestroy cancels only this one.
     */
    private CountDownTimerUtils mCountDownTimerUtils;


    @Override
    protected int setLayoutContent() {
        // The phone-login layout is reused, and its tv_password_login view acts as the submit
        // button here.
        return R.layout.activity_phone_login;
    }

       @Override
    protected void initView(Bundle savedInstanceState) {
        tv_get_code.setVisibility(View.VISIBLE);

        et_code.requestFocus();
        // Created and started as soon as the view is set up, so onDestroy finds it non-null.
        mCountDownTimerUtils = new CountDownTimerUtils(tv_get_code, 90000, 1000);
        mCountDownTimerUtils.start();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            // phone comes only from the "phone" extra. It is what updatePhone sends, even if
            // et_phone is edited afterwards.
            phone = intent.getStringExtra("phone");
            et_phone.setText(phone);
        }
    }

    @OnClick({R.id.tv_password_login, R.id.tv_get_code, R.id.tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_password_login:
                // updatePhone is reached only when check passes.
                if (check()) {
                    updatePhone();
                }
                break;
            case R.id.tv_get_code:
                // This only restarts a countdown on the button and sends no request. Each tap
                // creates another timer instance; the screen's end cancels the last one.
                mCountDownTimerUtils = new CountDownTimerUtils(tv_get_code, 90000, 1000);
                mCountDownTimerUtils.start();
                break;

            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mCountDownTimerUtils.cancel();
        super.onDestroy();
    }

    private boolean check() {
        USERPHONE = et_phone.getText().toString().trim();
        USERCODE = et_code.getText().toString().trim();
        // Login goes ahead only when IsNull.isNotEmpty returns true for both trimmed fields.
        // The first field that fails gets focus and an inline error.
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


    public void updatePhone() {
        BaseParams params = new BaseParams();
        params.put("newPhone", phone);
        params.put("messageCode", et_code.getText().toString().trim());
        String url = "https://api.service.example/samebWebapp/sameb/app/personal_center/updatePhone";
        OkUtil.postJsonRequest(url, params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The outer response is not checked; the data string is decrypted and the code
                // inside it decides the outcome.
                String loginResultJson = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + loginResultJson);
                // A null result from parsing would fail at the next line.
                LoginBean loginBean = GsonUtil.GsonToBean(loginResultJson, LoginBean.class);
                if (loginBean.getCode() == AppCode.True) {
                    T.showShort(loginBean.getMessage());
                    // Closes the activities above PersonActivity; false keeps PersonActivity
                    // itself open.
                    ActivityUtils.finishToActivity(PersonActivity.class, false);
                } else {
                    // On failure the server message is shown and the user stays here to retry.
                    T.showShort(loginBean.getMessage());
                }
            }
        });
    }

}

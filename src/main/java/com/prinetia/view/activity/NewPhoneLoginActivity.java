/*
 * First step of binding a new phone number. It reuses the account-login layout, changes the title
 * and hides the password parts. Submit checks that the trimmed number is not empty and passes it
 * to checkNewPhone. That method posts the number encrypted to isRegister, decrypts the reply and
 * parses a LoginBean. On AppCode.True it opens NewPhoneCodeActivity with the number in the "phone"
 * extra; on any other code it shows the server message.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;

public class NewPhoneLoginActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_alterpassword)
    TextView tv_alterpassword;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.rl_l1)
    RelativeLayout rl_l1;
    @BindView(R.id.image_1)
    ImageView image_1;
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * Overwritten on every click, including back.
     */
    private String phone;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_account_login;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // These views belong to the password-login layout and are hidden because this screen asks
        // only for a number.
        tv_alterpassword.setVisibility(View.GONE);
        tv_title.setText("绑定新手机");
        ll_password.setVisibility(View.GONE);
        rl_l1.setVisibility(View.GONE);
        image_1.setBackgroundResource(R.mipmap.phone);

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_password_login, R.id.tv_left})
    public void onViewClicked(View view) {
        // The number is read before the switch, so it is taken again on each tap of either button.
        phone = et_phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_password_login:
                // The isRegister check is sent only when IsNull.isNotEmpty returns true for the
                // trimmed number.
                if (IsNull.isNotEmpty(phone)) {
                    checkNewPhone(phone);
                } else {
                    T.showShort("请输入手机号");
                }
                break;

            case R.id.tv_left:
                finish();
                break;
        }
    }

    /**
     * 手机登陆验证手机号
     */
    public void checkNewPhone(final String phone) {
        // The only parameter sent is the trimmed number under "newPhone".
        BaseParams params = new BaseParams();
        params.put("newPhone", phone);

        String url = "https://api.service.example/samebWebapp/sameb/app/personal_center/isRegister";
        OkUtil.postJsonRequest(url, params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The decrypted data, not the outer response body, holds the code that is checked.
                String loginResultJson = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + loginResultJson);
                LoginBean loginBean = GsonUtil.GsonToBean(loginResultJson, LoginBean.class);
                if (loginBean.getCode() == AppCode.True) {
                    // mIntent is not declared in this class, so it is an inherited field; this
                    // screen is not finished and stays under the code screen.
                    mIntent = new Intent(mContext, NewPhoneCodeActivity.class);
                    // The number that was checked is the one passed on, as captured in the final
                    // parameter.
                    mIntent.putExtra("phone", phone);
                    startActivity(mIntent);
                } else {
                    T.showShort(loginBean.getMessage());
                }

            }
        });
    }
}

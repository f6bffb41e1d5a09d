/*
 * Asks for a phone number and hands it to PhoneCodeActivity. It reuses the account-login layout
 * with the password row, the alter-password link and rl_l1 hidden, and a phone image and title
 * set. initData keeps the incoming "type" extra, and the submit tap forwards type together with
 * the typed phone.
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
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;

public class PhoneLoginActivity extends BaseActivity {


    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_alterpassword)
    TextView tv_alterpassword;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.rl_l1)
    RelativeLayout rl_l1;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.image_1)
    ImageView image_1;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * phone is read again on every click; type is set once in initData.
     */
    private String phone,type;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null){
            type = intent.getStringExtra("type");
             // type may be null when the extra is absent. It is forwarded unchanged either way.
             LogUtils.e("sssss======="+type);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_alterpassword.setVisibility(View.GONE);
        tv_title.setText("手机号登录");
        ll_password.setVisibility(View.GONE);
        rl_l1.setVisibility(View.GONE);
        image_1.setBackgroundResource(R.mipmap.phone);
    }

    @OnClick({R.id.tv_left, R.id.tv_password_login})
    public void onViewClicked(View view) {
        // The text is read before the switch, so it is also read on a back tap, where it goes
        // unused.
        phone = et_phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_password_login:
                // A number is accepted only when IsNull.isNotEmpty returns true and it is
                // exactly 11 characters. For example, "1380000000" (10 characters) shows the error
                // toast.
                if (IsNull.isNotEmpty(phone) && phone.length()==11){
                    mIntent = new Intent(mContext,PhoneCodeActivity .class);
                    // PhoneCodeActivity tests this value with IsNull.isNotEmpty to choose between
                    // the bind endpoints and the SMS-login endpoints.
                    mIntent.putExtra("type",type);
                    mIntent.putExtra("phone", phone);
                    startActivity(mIntent);
                }else {
                    T.showShort("请输入正确手机号");
                }
                break;
            case R.id.tv_left:
                finish();
                break;
        }
    }
    @Override
    protected int setLayoutContent() {
        // The layout is shared with account login; initView hides the parts this screen doesn't
        // use.
        return R.layout.activity_account_login;
    }
}

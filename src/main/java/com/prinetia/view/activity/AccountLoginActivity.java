/*
 * Signs a user in with account and password once the phone and password fields are filled and the
 * agreement box is ticked. initView builds the agreement text with two tappable links and wires
 * the tick image that flips the agreed flag. The login tap runs check and then AccountLogin, which
 * posts the credentials and, if the token is non-empty, stores it, reinitialises OkGo and restarts
 * the app at MainActivity. USERPHONE and PASSWORD are shared fields that check and AccountLogin
 * both refill from the same inputs.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseApplication;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.HttpParam;
import com.prinetia.bean.LoginBean;
import com.prinetia.net.OkGoConfig;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.LiveDataBus;

public class AccountLoginActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_alterpassword)
    TextView tv_alterpassword;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;

    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * Only the tick image changes this flag, and check refuses login while it is false; it starts
     * false on every new instance.
     */
    private boolean agreed =false;
    /**
     * Trimmed phone and password text, read again from the fields on every check and login call
     * rather than kept between them.
     */
    private String USERPHONE,PASSWORD;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SpannableStringBuilder style=new SpannableStringBuilder("已阅读并同意《用户协议》和《隐私政策》");
        // Index 6 is the first 《 in the string and 12 is the 和 after 》, so with exclusive bounds
        // this span covers 《用户协议》 at indices 6 to 11. The second span starts at the next 《, index
        // 13, and ends at the length of the text tv_xieyi holds before setText below.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5738")),6,12,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5738")),13,tv_xieyi.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it the
        // two links would not respond.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new userClick(),6, 12,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//点击
        style.setSpan(new ysClicks(),13, tv_xieyi.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//点击
        tv_xieyi.setText(style);
        // Sets the highlight shown behind a pressed link to a fixed grey instead of the default
        // color.
        avoidHintColor(tv_xieyi);

        // Shows the unticked image to match agreed starting as false.
        img_btn.setBackgroundResource(R.mipmap.login_kong);
        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each tap flips agreed and swaps between the unticked and ticked images, so the
                // image always matches the flag.
                if (agreed){
                    agreed=false;
                    img_btn.setBackgroundResource(R.mipmap.login_kong);
                }else {
                    agreed=true;
                    img_btn.setBackgroundResource(R.mipmap.login_shi);
                }

            }
        });
    }

    @Override
    protected void initData() {

        // Subscribes to the "AccountLoginActivity" channel for the activity's lifecycle, but
        // onChanged ignores any value it receives.
        LiveDataBus.get().with("AccountLoginActivity", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer data) {
            }
        });
    }


    @OnClick({R.id.tv_left, R.id.tv_password_login,R.id.tv_alterpassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;

            // Taps on this view are bound but do nothing.
            case R.id.tv_alterpassword:
                break;

            case R.id.tv_password_login:
                // Login runs only after check passes; check shows the error for the first missing
                // item.
                if (check()){
                    AccountLogin();
                }
                break;
        }
    }
    /**
     * Applies only when the view is a TextView; any other view is left unchanged.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(0xFFA9AFBE);
        }
    }
    /**
     * Link span for the privacy-policy part: a tap opens WebViewActivity with a page address and a
     * title passed as the "url" and "title" extras.
     */
    private class ysClicks extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            mIntent=new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url","https://app.example/share/#/sameDay/privacy");
            mIntent.putExtra("title","隐私政策");
            startActivity(mIntent);

        }

        /**
         * Keeps the color set by the ForegroundColorSpan but drops the underline that
         * ClickableSpan draws by default.
         */
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); //去掉下划线
        }

    }

    /**
     * Link span for the user-agreement part, opening WebViewActivity the same way with its own
     * address and title.
     */
    private class userClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            mIntent=new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url","https://app.example/share/#/sameDay/agreement");
            mIntent.putExtra("title","用户使用协议");
            startActivity(mIntent);


        }

        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); //去掉下划线
        }

    }


    /**
     * Posts username and password as JSON wrapped in HttpParam. If the returned token is missing
     * or empty the callback does nothing, so the user stays on this screen with no message.
     */
    public void AccountLogin() {
        USERPHONE = et_phone.getText().toString().trim();
        PASSWORD = et_password.getText().toString().trim();
        BaseParams params = new BaseParams();
        params.put("username", USERPHONE);
        params.put("password", PASSWORD);
        String str_url = "https://app.example/samebRegister/signIn/assPasSign";
        OkUtil.postJsonRequest(str_url, new HttpParam(params.toString()).toString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The data field is passed through AESUtils.decrypt before Gson maps the resulting
                // JSON to LoginBean.
                String json = AESUtils.decrypt(response.body().getData());
                LoginBean userBean = GsonUtil.GsonToBean(json, LoginBean.class);
                String token = userBean.getToken();
                if (IsNull.isNotEmpty(token)) {
                    // Order matters: the token and alias are saved before OkGoConfig.initOkGo() runs. All
                    // activities, including this one, are finished before MainActivity starts, so
                    // MainActivity is left alone on the stack.
                    SPUtils.getInstance().put("token", token);
                    SPUtils.getInstance().put("alias", userBean.getAlias());
                    OkGoConfig.initOkGo();
                    ActivityUtils.finishAllActivities();
                    startActivity(MainActivity.class);
                }


            }
        });
    }

    /**
     * Refreshes USERPHONE and PASSWORD from the fields and returns true only when both are present
     * and agreed is true.
     */
    private boolean check() {
        USERPHONE = et_phone.getText().toString().trim();
        PASSWORD = et_password.getText().toString().trim();
        // A false result from IsNull.isNotEmpty is treated as missing input. The checks run
        // phone, then password, then agreement, and the first failure focuses its field and stops.
        if (!IsNull.isNotEmpty(USERPHONE)) {
            et_phone.requestFocus();
            et_phone.setError("请输入账号");
            return false;
        }

        if (!IsNull.isNotEmpty(PASSWORD)) {
            et_password.requestFocus();
            et_password.setError("请输入密码");
            return false;
        }
        if (!agreed){
            Toast.makeText(BaseApplication.getContext(), "请先勾选相关用户协议！", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


}

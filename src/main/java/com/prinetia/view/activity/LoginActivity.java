/*
 * Login screen with a two-image banner, an agreement line whose two tappable spans open web pages,
 * and a tick image that toggles agreed. WeChat login and phone login go ahead only when agreed is
 * true. While the "xieyi" preference is empty, a consent dialog is shown first: confirming stores
 * "1" and enables JCollectionAuth, while declining finishes the activity.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.R;
import com.prinetia.adapter.BannerAdapter;
import com.prinetia.base.BaseActivity;
import com.prinetia.dialog.YinSiDialog;
import com.prinetia.util.IsNull;
import com.prinetia.util.NetHelper;
import com.prinetia.util.T;
import com.prinetia.wxapi.WxLogin;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.img_banner)
    Banner img_banner;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.img_btn)
    ImageView img_btn;
    List<Integer> bannerList = new ArrayList<>();
    /**
     * Changed only by the img_btn click listener. It gates the ll_wechat and btn_login cases of
     * onViewClicked.
     */
    private boolean agreed = false;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bannerList.add(R.mipmap.login_1);
        bannerList.add(R.mipmap.login_2);

        img_banner.setAdapter(new BannerAdapter(bannerList));
        // Banner pages advance every 3000 ms.
        img_banner.setLoopTime(3000);
        img_banner.setBannerGalleryMZ(0, 0.5f);
        // Span offsets are hard-coded against this text. 6..12 covers 《用户协议》 (indices 6–11), and
        // the second span runs from 13, the 《 of 《隐私政策》, to tv_xieyi.length(). Editing str means
        // updating all four setSpan calls.
        String str = "已阅读并同意《用户协议》和《隐私政策》";
        SpannableStringBuilder ss = new SpannableStringBuilder(str);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5738")), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置的文字颜色
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5738")), 13, tv_xieyi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置的文字颜色


        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());//不设置无法获取点击事件
        ss.setSpan(new userClick(), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//添加的链接方法
        ss.setSpan(new ysClicks(), 13, tv_xieyi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//添加的链接方法

        tv_xieyi.setText(ss);
        // Sets the highlight colour drawn while a span is being pressed.
        avoidHintColor(tv_xieyi);

        // Starts unticked to match agreed = false; the image is the only visible sign of the
        // checkbox state.
        img_btn.setBackgroundResource(R.mipmap.login_kong);
        // Each tap flips agreed and swaps the image to match, login_shi when agreed and login_kong
        // when not.
        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreed) {
                    agreed = false;
                    img_btn.setBackgroundResource(R.mipmap.login_kong);
                } else {
                    agreed = true;
                    img_btn.setBackgroundResource(R.mipmap.login_shi);
                }

            }
        });

        // Once btnOK has stored "1", later launches skip the dialog entirely.
        if (!IsNull.isNotEmpty(SPUtils.getInstance().getString("xieyi"))) {

            //服务协议
            YinSiDialog mWeixinDialog = YinSiDialog.show(mContext, R.style.dianfu_full_window_dialog, new YinSiDialog.BtnClickListener() {
                @Override
                public void btnOK() {
                    //点击确认按钮 做操作
                    SPUtils.getInstance().put("xieyi", "1");
                    // JiGuang data collection is authorised only after the user accepts the
                    // dialog.
                    JCollectionAuth.setAuth(mContext, true);
                }

                @Override
                public void btnNO() {
                    //点击取消按或按返回键钮 做退出操作
                   finish();
                }
            });
            mWeixinDialog.show();
            // Outside taps cannot dismiss the dialog, so the user has to choose one of the two
            // buttons.
            mWeixinDialog.setCanceledOnTouchOutside(false);
        }


    }

    @Override
    protected void initData() {
        NetHelper.getAeskey();
        NetHelper.getVersion(mContext, "");

    }


    @OnClick({R.id.ll_wechat, R.id.btn_login, R.id.ll_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                if (agreed) {
                    // The "weixinLogin" flag is written before WxLogin.longWx() starts the WeChat
                    // request.
                    SPUtils.getInstance().put("weixinLogin", "1");
                    WxLogin.longWx();
                } else {
                    T.showShort("请先勾选相关用户协议！");
                }
                break;
            case R.id.btn_login:
                if (agreed) {
                    startActivity(PhoneLoginActivity.class);
                } else {
                    T.showShort("请先勾选相关用户协议！");
                }
                break;
            // Account login is reached without the agreement ticked.
            case R.id.ll_text:
                startActivity(AccountLoginActivity.class);
                break;
        }
    }

    /**
     * Does nothing for views that are not TextViews.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(0xFFA9AFBE);
        }
    }

    /**
     * Span that opens WebViewActivity with the user agreement page and title. updateDrawState
     * turns off the underline, so only the colour span marks the link.
     */
    private class userClick extends ClickableSpan//可点击的文本
    {
        @Override
        public void onClick(View widget) {
            {
                // mIntent is a shared field and is replaced on each tap before starting the
                // activity.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("url", "https://pro.app-host.example/share/#/sameDay/agreement");
                mIntent.putExtra("title", "用户使用协议");
                startActivity(mIntent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as userClick but for the privacy policy page and title.
     */
    private class ysClicks extends ClickableSpan//可点击的文本
    {
        @Override
        public void onClick(View widget) {
            {
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("url", "https://pro.app-host.example/share/#/sameDay/privacy");
                mIntent.putExtra("title", "隐私政策");
                startActivity(mIntent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}

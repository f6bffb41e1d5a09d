/*
 * Shows the about screen: initView fills the customer-service phone label from a value kept in
 * SPUtils and the version label from Common.getVerName. onViewClicked either closes the screen or
 * opens WebViewActivity with a page address and a title for the privacy policy or the user
 * agreement. The labels and the click handler are injected by MyAboutActivity_ViewBinding.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.common.Common;

/**
 * 关于界面
 */
public class MyAboutActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_banben)
    TextView tv_banben;

    @Override
    protected void initData() {

    }


    @Override
    protected int setLayoutContent() {

        return R.layout.activity_my_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The phone number is whatever was stored under "CustomerPhone" elsewhere in the app; this
        // screen does not fetch it itself.
        tv_phone.setText("客服联系方式:"+ SPUtils.getInstance().getString("CustomerPhone"));
        tv_banben.setText(Common.getVerName(mContext));

    }


    @OnClick({R.id.tv_left, R.id.rl_zhengce,R.id.rl_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_left:
                finish();
                break;
            case R.id.rl_zhengce:
                // mIntent is inherited from BaseActivity and reused for each launch; the page goes
                // in the "url" extra and the header text in "title".
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("url", "https://service.example/share/#/sameDay/privacy");
                mIntent.putExtra("title", "隐私政策");
                startActivity(mIntent);
                break;
            case R.id.rl_xieyi:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("url", "https://service.example/share/#/sameDay/agreement");
                mIntent.putExtra("title", "用户使用协议");
                startActivity(mIntent);
                break;

        }
    }
}

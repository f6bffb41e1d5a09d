package com.prinetia.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.prinetia.R;
import com.prinetia.base.BaseActivity;

/**
 * Shows a web page (agreement, privacy, recharge): the "title" extra in the title bar and the
 * "url" extra in the WebView.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText(getIntent().getStringExtra("title"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}

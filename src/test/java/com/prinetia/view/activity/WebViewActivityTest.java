/*
 * Starts WebViewActivity with a url and a title as extras, and checks that the title appears in
 * the header. It also checks that the WebView's last loaded url, as recorded by Robolectric's
 * shadow, is the one given. No user is logged in for this test.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.prinetia.BackendTest;
import com.prinetia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewActivityTest extends BackendTest {

    @Test
    public void showsGivenTitleAndLoadsGivenUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://service.example/share/#/sameDay/agreement")
                .putExtra("title", "用户使用协议");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("用户使用协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://service.example/share/#/sameDay/agreement", shadowOf(webView).getLastLoadedUrl());
    }
}

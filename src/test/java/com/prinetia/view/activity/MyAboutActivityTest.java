/*
 * One Robolectric test opens MyAboutActivity after putting a customer phone into SPUtils. It
 * checks the version and phone labels, then the WebViewActivity intents (title and URL ending)
 * that the privacy and agreement rows start, and finally that the back control finishes the
 * screen.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyAboutActivityTest extends BackendTest {

    @Test
    public void aboutShowsVersionAndPhoneAndOpensLegalPages() {
        // The phone is put before setupActivity and asserted without settle(), so the screen must
        // read it while it is being created.
        SPUtils.getInstance().put("CustomerPhone", "400-123-4567");
        MyAboutActivity activity = Robolectric.setupActivity(MyAboutActivity.class);

        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.tv_banben)).getText().toString());
        // The label is the fixed prefix joined directly to the stored phone.
        assertEquals("客服联系方式:400-123-4567", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        activity.findViewById(R.id.rl_zhengce).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").endsWith("/privacy"));

        // Lets work posted to the main looper by the previous click run before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_xieyi).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals("用户使用协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").endsWith("/agreement"));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_left).performClick();
        assertTrue(activity.isFinishing());
    }
}

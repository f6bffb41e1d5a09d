package com.prinetia.util.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.view.activity.GroupActivityTest;
import com.prinetia.wxapi.WxLogin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** J15 (card part): today's card from confirmBir, shared to a chat or to Moments. */
public class FirstShrePopupTest extends BackendTest {

    @After
    public void forgetWeChat() throws Exception {
        GroupActivityTest.setWeChat(null);
    }

    /** Shows the card as the home page's 分享 does. */
    private FirstShrePopup show(Activity host) {
        Bitmap page = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        FirstShrePopup popup = new FirstShrePopup(host, page, new FirstShrePopup.onChatClickListener() {
            @Override
            public void onsginWeixin(Bitmap bitmap) {
                WxLogin.shareImage(bitmap, "1");
            }

            @Override
            public void onsginCircle(Bitmap bitmap) {
                WxLogin.shareImage(bitmap, "");
            }
        });
        new XPopup.Builder(host).hasShadowBg(true).hasBlurBg(true).asCustom(popup).show();
        settle();
        return popup;
    }

    @Test
    public void todaysCardIsSharedToChatOrMoments() throws Exception {
        List<BaseReq> sent = GroupActivityTest.recordWeChat();
        login(backend.users.get(1));
        backend.users.get(1).flower = 3;
        backend.users.get(1).cake = 2;
        Activity host = Robolectric.setupActivity(Activity.class);

        FirstShrePopup popup = show(host);
        assertEquals("@ 小红 今天过生日啦!", ((TextView) popup.findViewById(R.id.tv_name)).getText().toString());
        // 小刚 was born on the same day
        assertEquals("1", ((TextView) popup.findViewById(R.id.tv_person)).getText().toString());
        assertEquals("5", ((TextView) popup.findViewById(R.id.tv_blessing_number)).getText().toString());
        popup.findViewById(R.id.tv_share_weixin).performClick();
        SendMessageToWX.Req chat = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertTrue(((WXImageObject) chat.message.mediaObject).imageData.length > 0);
        assertTrue(!popup.dialog.isShowing());

        show(host).findViewById(R.id.tv_pengyouquan).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)).scene);
    }
}

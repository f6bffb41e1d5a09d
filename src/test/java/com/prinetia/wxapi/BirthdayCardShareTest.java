package com.prinetia.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.util.popup.RemindShrePopup;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.BirthdayApi;

public class BirthdayCardShareTest extends BackendTest {

    /** Records the requests handed to WeChat. */
    private final List<BaseReq> sent = new ArrayList<>();

    private RemindShrePopup showCard(FragmentActivity activity, String id, String type) {
        WxLogin.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                    return method.getReturnType() == boolean.class ? true : method.getReturnType() == int.class ? 0 : null;
                });
        // as BirthdayRemindMsgActivity shares the card
        RemindShrePopup popup = new RemindShrePopup(activity, id, type, new RemindShrePopup.onChatClickListener() {
            @Override
            public void onsginWeixin(Bitmap bitmap) {
                WxLogin.shareImage(bitmap, "1");
            }

            @Override
            public void onsginCircle(Bitmap bitmap) {
                WxLogin.shareImage(bitmap, "");
            }
        });
        new XPopup.Builder(activity).hasShadowBg(true).asCustom(popup).show();
        settle();
        return popup;
    }

    private static String text(RemindShrePopup popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    private SendMessageToWX.Req lastShare() {
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        return req;
    }

    @Test
    public void cardOfAnotherPersonGoesToAFriend() {
        Backend.User me = login(backend.addUser("13900000100", "分享者", "1990-05-20", "1101", "北京市"));
        BirthdayApi.Entry e = new BirthdayApi.Entry();
        e.id = "card1";
        e.name = "阿姨";
        e.birthdayType = "0";
        e.birthday = "2000-03-15";
        e.calcAge = true;
        e.theme = "skin_xinxinxiangyin";
        e.themeColor = "#FFE78C";
        backend.birthdays.entriesOf(me).add(e);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RemindShrePopup popup = showCard(activity, "card1", "0");
        assertEquals("阿姨", text(popup, R.id.tv_name));
        assertEquals("(" + Backend.age("2000-03-15") + "岁)", text(popup, R.id.tv_age));
        assertEquals("公历", text(popup, R.id.tv_first_date));
        int days = Backend.daysToSolar(3, 15);
        assertEquals(days == 0 ? "今" : String.valueOf(days), text(popup, R.id.tv_first_day));
        assertEquals("2000-03-15/庚辰年二月初十", text(popup, R.id.tv_study));

        popup.findViewById(R.id.tv_share_weixin).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneSession, lastShare().scene);
    }

    @Test
    public void ownCardGoesToMoments() {
        login(backend.users.get(0));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RemindShrePopup popup = showCard(activity, null, "1");
        assertEquals("(" + Backend.age("1990-05-20") + "岁)", text(popup, R.id.tv_age));
        assertEquals("1990-05-20/" + Backend.lunarName("1990-05-20"), text(popup, R.id.tv_study));

        popup.findViewById(R.id.tv_pengyouquan).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, lastShare().scene);
    }
}

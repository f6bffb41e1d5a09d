/*
 * Tests the screen of a same-city birthday group the user has joined. It checks the group header
 * and countdown, the paged member list, and the intro dialog. It also checks the two ways of
 * entering chat: launching a WeChat mini program with a saveable QR code, or opening
 * customer-service chat. Each test opens GroupActivity with a community id and settles its
 * requests. WxRecorder.install() returns the list of WeChat requests the screen sends, which the
 * tests inspect; forgetWeChat uninstalls it after every test.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.dialog.CodeDialog;
import com.prinetia.wxapi.WxRecorder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import backend.Backend;
import backend.CommunityApi;

/** A joined same-city birthday group. */
public class GroupActivityTest extends BackendTest {

    @After
    public void forgetWeChat() {
        // Runs after each test so a recorder installed by one test does not catch requests from
        // the next.
        WxRecorder.uninstall();
    }

    private GroupActivity open(String commId) {
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class,
                new Intent().putExtra("id", commId)).setup().get();
        settle();
        return activity;
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void memberSeesGroupCountdownAndPagedMembers() {
        Backend.User me = login(backend.users.get(0));
        CommunityApi.Community group = backend.community.community("1");
        for (int i = 0; i < 11; i++) {
            // Years cycle through 1990 to 1999, and i = 10 wraps back to 1990; every birthday is
            // 05-20, the group's day.
            group.members.add(backend.addUser("1390000000" + i, "成员" + i, "199" + (i % 10) + "-05-20", "1101", "北京市").id);
        }
        GroupActivity activity = open("1");

        assertEquals("北京5月20日生日群", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("1990-05-20/" + Backend.lunarName("1990-05-20"), text(activity.getWindow().getDecorView(), R.id.tv_study));
        assertEquals("公历", text(activity.getWindow().getDecorView(), R.id.tv_first_date));
        int days = Backend.daysToSolar(5, 20);
        // The countdown shows "今" when the birthday is today (0 days) and otherwise the number of
        // days.
        assertEquals(days == 0 ? "今" : String.valueOf(days), text(activity.getWindow().getDecorView(), R.id.tv_first_day));
        RecyclerView list = activity.findViewById(R.id.RecyclerView_person);
        // The first page holds 10 members. After load-more there are 12: the 11 added here plus
        // one member already in the group.
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("小明", text(list.getChildAt(0), R.id.tv_names));
        // Only the end of the line is checked: city, then the star sign for 05-20.
        assertTrue(text(list.getChildAt(0), R.id.tv_msg).endsWith("｜北京市｜金牛座"));
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BirthdayGodMsgActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(me.id, started.getStringExtra("id"));
        // Type "0" marks a page opened from outside today's birthday list.
        assertEquals("0", started.getStringExtra("type"));

        // Settles requests started by the click before the intro button is used.
        settle();
        activity.findViewById(R.id.tv_jianjie).performClick();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals(group.profiles, ((TextView) intro.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void enteringTheChatOpensMiniProgramAndSavesTheQrCode() throws Exception {
        List<BaseReq> sent = WxRecorder.install();
        login(backend.users.get(0));
        GroupActivity activity = open("1");
        assertEquals("进群", text(activity.getWindow().getDecorView(), R.id.tv_jinru));

        activity.findViewById(R.id.tv_jinru).performClick();
        // The first click on the enter button shows a dialog; its btn_login button sends the
        // mini-program launch request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).performClick();
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent.get(0);
        assertEquals("gh_group1", req.userName);
        assertEquals("pages/group/group?commId=1", req.path);

        settle();
        activity.findViewById(R.id.tv_jinru).performClick();
        // The second route, via ll_l1, shows a CodeDialog once its QR image is ready, so the test
        // waits for it instead of settling.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_l1).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CodeDialog);
        Dialog code = ShadowDialog.getLatestDialog();
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) code.findViewById(R.id.img_1)).getDrawable();
        assertEquals(200, qr.getBitmap().getWidth());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Counts files already present so the check only needs one new picture, whatever earlier
        // runs left behind.
        int before = pictures.exists() ? pictures.list().length : 0;
        // A long press saves the code into the public Pictures folder and closes the dialog.
        code.findViewById(R.id.rl_baocun).performLongClick();
        assertEquals(before + 1, pictures.list().length);
        assertFalse(code.isShowing());
    }

    @Test
    public void customerServiceGroupHandsTheChatToWeCom() throws Exception {
        List<BaseReq> sent = WxRecorder.install();
        login(backend.users.get(2));
        GroupActivity activity = open("3");
        assertEquals("联系客服", text(activity.getWindow().getDecorView(), R.id.tv_jinru));

        // For this group the button sends the customer-service chat request straight away; no
        // dialog comes first.
        activity.findViewById(R.id.tv_jinru).performClick();
        WXOpenCustomerServiceChat.Req req = (WXOpenCustomerServiceChat.Req) sent.get(0);
        assertEquals("ww-group3", req.corpId);
        assertEquals("https://service.example/kfid/group3", req.url);
    }
}

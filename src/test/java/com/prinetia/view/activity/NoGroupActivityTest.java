/*
 * Robolectric test for paying to join group "2" through NoGroupActivity, with every request sent
 * to the WeChat SDK captured by WxRecorder. A first payment by WeChat creates an order; a second
 * attempt by Alipay meets the pending-order dialog, and closing that order creates a new one with
 * payType "1". The Alipay success is then fed to the screen's handler, after which the screen must
 * launch the group's mini program, add the user to the group and finish. homeJoinLabel() reads the
 * home tab's row for the group before and after to see the label change.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.wxapi.WxRecorder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.CommunityApi;
import backend.WalletApi;

/** Paying to join a same-city birthday group. */
public class NoGroupActivityTest extends BackendTest {

    /**
     * Runs after each test, even a failed one, so the recorder never stays installed into the next
     * test.
     */
    @After
    public void forgetWeChat() {
        WxRecorder.uninstall();
    }

    /**
     * Returns the first dialog still showing that contains the view, so the pay sheet or the
     * confirm dialog is found even when another dialog was shown later.
     */
    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError("no dialog with that view");
    }

    /** Opens the pay sheet, picks the way to pay and confirms. */
    private static void pay(NoGroupActivity activity, int way) {
        // The sheet exists only after the submit click has settled, and it is identified by its
        // WeChat row.
        activity.findViewById(R.id.tv_submit).performClick();
        settle();
        Dialog sheet = dialogWith(R.id.rl_wxpay);
        sheet.findViewById(way).performClick();
        sheet.findViewById(R.id.btn_login).performClick();
        settle();
    }

    @Test
    public void orderIsPaidThroughTheSdkAPendingOneClosedOnRequestAndThePaidGroupEntered() throws Exception {
        // The returned list is the one the recorder fills, so it grows as the screen sends
        // requests.
        List<BaseReq> sent = WxRecorder.install();
        Backend.User me = login(backend.addUser("13900000099", "新人", "1995-01-01", "1101", "北京市"));
        CommunityApi.Community group = backend.community.community("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals("加群", homeJoinLabel(main, group.shortName));
        NoGroupActivity activity = Robolectric.buildActivity(NoGroupActivity.class, new Intent().putExtra("id", "2")).setup().get();
        settle();
        assertEquals(group.shortName, ((TextView) activity.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("9.9 进群", ((TextView) activity.findViewById(R.id.tv_submit)).getText().toString());

        pay(activity, R.id.rl_wxpay);
        // commOrders holds the current order for each user id; its bizId must be the group id.
        WalletApi.Order first = backend.home.commOrders.get(me.id);
        assertEquals("2", first.bizId);
        // The prepay id is expected to be "wx" followed by the order id, so order 7 would give
        // "wx7".
        assertEquals("wx" + first.id, ((PayReq) sent.get(0)).prepayId);
        assertEquals("1", SPUtils.getInstance().getString("groupIds"));

        // Paying again while the first order is open must raise the pending dialog; confirming it
        // closes that order, and the new order gets a different id.
        pay(activity, R.id.rl_alpay);
        Dialog pending = dialogWith(R.id.btn_ok);
        assertEquals("当前账号有尚未完成的入群订单,是否关闭未完成订单？", ((TextView) pending.findViewById(R.id.tv_msg)).getText().toString());
        pending.findViewById(R.id.btn_ok).performClick();
        settle();
        WalletApi.Order second = backend.home.commOrders.get(me.id);
        assertNotEquals(first.id, second.id);
        assertEquals("1", second.payType);

        // the payment service's part: the order is paid and Alipay answers 9000
        second.paid = true;
        // The private mHandler is read by reflection and sent message 1 carrying a result map with
        // resultStatus "9000", which the screen must treat as success and answer with the 充值成功
        // toast.
        Handler screen = ReflectionHelpers.getField(activity, "mHandler");
        screen.sendMessage(Message.obtain(screen, 1, Map.of("resultStatus", "9000")));
        settle();
        assertEquals("充值成功！", ShadowToast.getTextOfLatestToast());
        // The last request sent to the SDK must launch the group's mini program using the group's
        // path and userName.
        WXLaunchMiniProgram.Req chat = (WXLaunchMiniProgram.Req) sent.get(sent.size() - 1);
        assertEquals(group.path, chat.path);
        assertEquals(group.userName, chat.userName);
        assertTrue(group.members.contains(me.id));
        assertTrue(activity.isFinishing());
        // The same MainActivity built at the start must now label the row 进入.
        assertEquals("进入", homeJoinLabel(main, group.shortName));
    }

    /** The home tab's join label on the same-city group row named name. */
    private static String homeJoinLabel(MainActivity main, String name) {
        // Tag "0" is the home tab; its group list is laid out so that rows exist, and rows are
        // matched by their name text, throwing if no row matches.
        RecyclerView groups = main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.RecyclerView_group);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        for (int i = 0; i < groups.getChildCount(); i++) {
            View row = groups.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_group_name)).getText().toString().equals(name)) {
                return ((TextView) row.findViewById(R.id.tv_join)).getText().toString();
            }
        }
        throw new AssertionError("no group " + name);
    }
}

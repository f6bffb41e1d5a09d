/*
 * Drives recharging from the wallet screen and from a gift popup on another user's page, and the
 * paged transaction records, under Robolectric against the test backend. Before each test a
 * dynamic proxy takes WxLogin.api's place. It records each request the app sends to WeChat, and
 * answers handleIntent by rebuilding a PayResp from the intent's extras and handing it to the
 * given handler. The test thus plays WeChat by choosing what that intent carries. Tests check the
 * order the backend stored, the request handed to WeChat, and the screen or toast the answer leads
 * to.
 */
package com.prinetia.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.AndroidRsa;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.view.activity.BirthdayGodMsgActivity;
import com.prinetia.view.activity.MyWalletActivity;
import com.prinetia.view.activity.OrederRecordsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.WalletApi;

/** Recharging coins by WeChat Pay and Alipay, and the transaction records. */
public class WalletTest extends BackendTest {
    /** What the app handed to WeChat; WeChat's answer is played by the test. */
    private final List<BaseReq> sentToWeChat = new ArrayList<>();

    /**
     * Installed once before any test of the class and removed after all of them.
     */
    @BeforeClass
    public static void androidRsa() {
        AndroidRsa.install();
    }

    @AfterClass
    public static void jdkRsa() {
        AndroidRsa.remove();
    }

    @Before
    public void recordingWeChat() {
        WxLogin.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // Methods are matched by name only. The arguments are cast in the shapes
                    // sendReq(BaseReq) and handleIntent(Intent, IWXAPIEventHandler) take.
                    if (method.getName().equals("sendReq")) {
                        sentToWeChat.add((BaseReq) args[0]);
                    } else if (method.getName().equals("handleIntent")) {
                        ((IWXAPIEventHandler) args[1]).onResp(new PayResp(((Intent) args[0]).getExtras()));
                    }
                    // Methods returning boolean, such as sendReq and handleIntent, get true,
                    // because null could not be unboxed to boolean; all others get null.
                    return method.getReturnType() == boolean.class ? true : null;
                });
    }

    @After
    public void noWeChat() {
        // Cleared after each test so this proxy and its list do not carry into the next test.
        WxLogin.api = null;
    }

    @Test
    public void walletRechargeByWeChatPayHandsTheOrderToWeChatAndTellsItsAnswer() {
        Backend.User me = login(backend.users.get(0));
        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        settle();
        assertEquals(String.valueOf(me.balance), text(wallet.findViewById(R.id.tv_balance)));
        RecyclerView options = rows(wallet.findViewById(R.id.tabRecyclerView));
        // The second option is picked, then the list is laid out again so the new selection is
        // bound before submitting.
        options.getChildAt(1).performClick();
        rows(options);
        wallet.findViewById(R.id.tv_submit).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog shows that option's price, 30, which the order later carries as its
        // payable amount, with bizId 2.
        assertEquals("30", text(pay.findViewById(R.id.tv_money)));
        pay.findViewById(R.id.rl_wxpay).performClick();
        pay.findViewById(R.id.btn_login).performClick();
        settle();

        // The newest order is the last in the backend's list, while the newest record is the
        // first.
        WalletApi.Order order = backend.wallet.orders.get(backend.wallet.orders.size() - 1);
        assertEquals("2", order.bizId);
        assertEquals("30", order.payableAmount);
        assertEquals("充值300生日币（待支付）", backend.wallet.records.get(0).name);
        PayReq req = (PayReq) sentToWeChat.get(0);
        // The backend's prepay id is wx followed by the order id, and it reaches WeChat unchanged
        // in the PayReq.
        assertEquals("wx" + order.id, req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);

        // WeChat answers paid; the payment service would credit the coins
        me.balance += 300;
        // The answer carries the same prepay id and is written into a Bundle as WeChat's would be.
        // The entry activity's setup passes its intent to the proxy's handleIntent, which rebuilds
        // the answer from it.
        PayResp paid = new PayResp();
        paid.prepayId = req.prepayId;
        Bundle answer = new Bundle();
        paid.toBundle(answer);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtras(answer)).setup().get();
        settle();
        assertEquals("充值成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // After a paid answer the qianbao preference reads empty, and the wallet still open shows
        // the raised balance.
        assertEquals("", SPUtils.getInstance().getString("qianbao"));
        assertEquals(String.valueOf(me.balance), text(wallet.findViewById(R.id.tv_balance)));
    }

    @Test
    public void giftPopupRechargeByAlipayTellsTheSdksAnswer() {
        login(backend.users.get(0));
        // type 1 with the second seeded user's id opens that user's page. btn_login there opens
        // the gift popup, and tv_recharge opens its recharge dialog.
        Intent intent = new Intent().putExtra("id", backend.users.get(1).id).putExtra("type", "1");
        BirthdayGodMsgActivity page = Robolectric.buildActivity(BirthdayGodMsgActivity.class, intent).setup().get();
        settle();
        page.findViewById(R.id.btn_login).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge).performClick();
        settle();
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertEquals("余额：" + backend.users.get(0).balance + "生日币", text(recharge.findViewById(R.id.tv_balance)));
        RecyclerView options = rows(recharge.findViewById(R.id.tabRecyclerView));
        // The first option costs 6, and choosing Alipay is recorded on the order as payType 1.
        options.getChildAt(0).performClick();
        rows(options);
        recharge.findViewById(R.id.tv_submit).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.rl_alpay).performClick();
        pay.findViewById(R.id.btn_login).performClick();
        settle();

        WalletApi.Order order = backend.wallet.orders.get(backend.wallet.orders.size() - 1);
        assertEquals("1", order.payType);
        assertEquals("6", order.payableAmount);
        // Alipay can't be reached from here: the SDK's answer is not 9000
        await(() -> "充值失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void transactionRecordsArePagedNewestFirst() {
        Backend.User ann = login(backend.addUser("13800000012", "小安", "1996-02-03", "4401", "广州市"));
        // Eleven records are made, each inserted at the front. The last one, i = 11, with time
        // 2024-05-21 10:00:00 and amount -110, therefore ends up first as the newest.
        for (int i = 1; i <= 11; i++) {
            WalletApi.Record r = new WalletApi.Record();
            r.userId = ann.id;
            r.name = "赠送鲜花给小红";
            r.createTime = "2024-05-" + (10 + i) + " 10:00:00";
            r.virtualCuurency = "-" + (10 * i);
            backend.wallet.records.add(0, r);
        }
        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        wallet.findViewById(R.id.ll_records).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(OrederRecordsActivity.class.getName(), next.getComponent().getClassName());
        OrederRecordsActivity records = Robolectric.buildActivity(OrederRecordsActivity.class, next).setup().get();
        settle();
        RecyclerView list = rows(records.findViewById(R.id.mRecyclerView));
        // Only the first page of ten is loaded; autoLoadMore then fetches the eleventh.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("-110", text(list.getChildAt(0).findViewById(R.id.tv_number)));
        assertEquals("2024-05-21 10:00:00", text(list.getChildAt(0).findViewById(R.id.tv_time)));
        ((SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
    }

    private static RecyclerView rows(RecyclerView list) {
        // Runs the main looper's pending work before the measure and layout pass that creates the
        // child rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}

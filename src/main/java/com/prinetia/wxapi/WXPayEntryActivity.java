/*
 * Receives WeChat Pay's result through the shared WeChat API object. onCreate and onNewIntent hand
 * each intent to that object, and onResp acts only on pay answers.
 */
package com.prinetia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.prinetia.util.T;
import com.prinetia.view.activity.MyWalletActivity;
import com.prinetia.view.activity.NoGroupActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Takes WeChat Pay's answer to WxLogin.WXPay: tells the user whether the payment went through and
 * clears the flag the paying screen set ("qianbao" for the wallet, whose balance is then reloaded;
 * "groupIds" for joining a group, whose order is then confirmed), then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxLogin.api().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxLogin.api().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as paid; a cancellation or any error code shows the failure
            // toast.
            boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
            T.showShort(paid ? "充值成功！" : "充值失败！");
            // The refresh goes to every open MyWalletActivity in the activity list, and only for a
            // successful payment with the wallet flag set.
            if ("1".equals(SPUtils.getInstance().getString("qianbao")) && paid) {
                for (Activity activity : ActivityUtils.getActivityList()) {
                    if (activity instanceof MyWalletActivity) {
                        ((MyWalletActivity) activity).RechargeBalance();
                    }
                }
            }
            // This check is independent of the wallet check: if both flags are "1", both screens
            // are refreshed.
            if ("1".equals(SPUtils.getInstance().getString("groupIds")) && paid) {
                for (Activity activity : ActivityUtils.getActivityList()) {
                    if (activity instanceof NoGroupActivity) {
                        ((NoGroupActivity) activity).FindDetail();
                    }
                }
            }
            // Both flags are cleared after every pay answer, paid or not, so a later payment does
            // not act on a stale flag.
            SPUtils.getInstance().remove("qianbao");
            SPUtils.getInstance().remove("groupIds");
        }
        // The activity closes for any answer, whether it is a pay answer or not.
        finish();
    }
}

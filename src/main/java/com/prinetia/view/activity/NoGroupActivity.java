/*
 * Shows a group's details to a user who has not joined it yet, and runs the paid join flow.
 * initData reads the group id from the intent, and CommDetails fills the views and stores the
 * membership fee. Tapping submit opens a payment popup whose choice is passed to CreateOrder. A
 * type of "1" hands the returned order string to Alipay on a worker thread, and the result comes
 * back through mHandler; any other type unpacks WeChat pay parameters. After a successful Alipay
 * result, FindDetail queries the order and opens a mini program, while a 202 reply to CreateOrder
 * offers CloseOrder, which creates the order again from the stored fields.
 */
package com.prinetia.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.CommDetailsBean;
import com.prinetia.bean.LoginBean;
import com.prinetia.common.Common;
import com.prinetia.dialog.CommonAlertDialog;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.LiveDataBus;
import com.prinetia.util.PayResult;
import com.prinetia.util.T;
import com.prinetia.util.popup.PayBottomPopup;
import com.prinetia.wxapi.WxLogin;

import java.util.Map;

/**
 * 尚未加入群组
 */
public class NoGroupActivity extends BaseActivity {
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_left)
    ImageView tv_left;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_city_person)
    TextView tv_city_person;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.tv_titles)
    TextView tv_titles;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Message.what tag that the payment thread sets and mHandler matches; it only has to be
     * distinct within this handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Group id from the launching intent; it is sent as commId for the details and as bizId when
     * an order is created, so the retry after CloseOrder also depends on it.
     */
    private String Id;
    /**
     * Fee string from the details response; it stays null until CommDetails succeeds, and the
     * submit click checks it before offering payment.
     */
    private String membershipFee;
    /**
     * Payment type picked in the popup, kept so CloseOrder can repeat CreateOrder with the same
     * choice.
     */
    private String paytype;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_nogroup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Id = mIntent.getStringExtra("id");
        LogUtils.e("commId======" + Id);
        // Details load asynchronously, so until the callback runs membershipFee is empty and
        // submit only shows a prompt.
        CommDetails(Id);
    }


    @OnClick({R.id.tv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_submit:
                // Before the details arrive, or if the server sent no fee, no popup opens.
                if (IsNull.isNotEmpty(membershipFee)) {
                    PayBottomPopup payBottomPopup = new PayBottomPopup(mContext, membershipFee, new PayBottomPopup.onChatClickListener() {
                        @Override
                        public void pay(String pay) {
                            // Stored before ordering so that a close-and-retry after a 202 reply
                            // reuses the same type.
                            paytype = pay;
                            CreateOrder(Id, membershipFee, paytype);
                        }

                    });
                    new XPopup.Builder(mContext)
                            .hasShadowBg(true)
                            .asCustom(payBottomPopup)
                            .show();
                } else {
                    T.showShort("请选择要充值的金额!");
                }

                break;
        }
    }

    public void CommDetails(String commId) {
        BaseParams baseParams = new BaseParams();
        baseParams.put("commId", commId);
        // Paging values are fixed at page 1 with 10 items; only the group fields of the reply are
        // used here.
        baseParams.put("pageIndex", "1");
        baseParams.put("pageSize", "10");
        OkUtil.postJsonRequest("https://server.example/samebWebapp/sameb/app/home_page/commDetails", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The response data is AES-encrypted, and decrypting it yields the JSON for
                // CommDetailsBean.
                String result = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNotEmpty(result)) {
                    CommDetailsBean detailsBean = GsonUtil.GsonToBean(result, CommDetailsBean.class);
                    String imageUrl = detailsBean.getImgJson();
                    if (IsNull.isNotEmpty(imageUrl)) {
                        // imgJson is mapped to a local drawable resource id through Common rather
                        // than loaded as a remote image.
                        img_head.setBackgroundResource(Common.getDrawableId(imageUrl));
                    }
                    tv_group_name.setText(detailsBean.getShortName());
                    // Area and member count share one line; an area with 25 members renders as the
                    // area name, then "｜25人".
                    tv_city_person.setText(detailsBean.getAreaName() + "｜" + detailsBean.getCurrentNum() + "人");
                    tv_jianjie.setText(detailsBean.getProfiles());
                    tv_titles.setText(detailsBean.getBirthdaySolar());
                    tv_submit.setText(detailsBean.getMembershipFee() + " 进群");
                    // The fee is saved after the views are filled, and from this point the submit
                    // flow is enabled.
                    membershipFee = detailsBean.getMembershipFee();
                }
            }
        });
    }


    /**
     * 下单
     */
    public void CreateOrder(String bizId, String payableAmount, String payType) {
        // bizType "1" is fixed for this screen; bizId is the group id, and the amount is the fee
        // string exactly as the details response gave it.
        BaseParams params = new BaseParams();
        params.put("bizType", "1");
        params.put("bizId", bizId);
        params.put("payableAmount", payableAmount);
        params.put("payType", payType);
        OkUtil.postJsonRequest("https://server.example/samebOrder/sameb/pay/create_order", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String encryptString = response.body().getData();
                // The code is read before branching: only 200 uses the decrypted order, and 202
                // means an unfinished join order blocks a new one.
                int code = response.body().getCode();
                String result = AESUtils.decrypt(encryptString);
                LogUtils.e("解密结果========" + result);
                if (code == 200) {
                    if (IsNull.isNotEmpty(result)) {
                        LoginBean loginBean = GsonUtil.GsonToBean(result, LoginBean.class);
                        // getResult holds the payment payload, which is an order string for Alipay
                        // or a JSON object of WeChat parameters.
                        final String orderInfo = loginBean.getResult();
                        // Only the exact string "1" selects Alipay; every other type goes to the
                        // WeChat branch.
                        if (payType.equals("1")) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The SDK call blocks, so it runs on a new thread, and its
                                    // result map is posted to mHandler to be read on the handler's
                                    // thread.
                                    AuthTask alipay = new AuthTask(mContext);
                                    Map<String, String> result = alipay.authV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            // Each key must be present, because Gson's get returns null for a
                            // missing key and getAsString would then throw.
                            JsonObject jsonObject = GsonUtil.GsonJsonObject(orderInfo);
                            String appId = jsonObject.get("appid").getAsString();
                            String partnerid = jsonObject.get("partnerid").getAsString();
                            String prepayid = jsonObject.get("prepayid").getAsString();
                            String packageValue = jsonObject.get("package").getAsString();
                            String nonceStr = jsonObject.get("noncestr").getAsString();
                            String timeStamp = jsonObject.get("timestamp").getAsString();
                            String paySign = jsonObject.get("sign").getAsString();
                            // Flag written to shared preferences before WeChat pay starts; this
                            // screen never reads it back.
                            SPUtils.getInstance().put("groupIds", "1");
                            WxLogin.WXPay(appId, partnerid, prepayid, packageValue, nonceStr, timeStamp, paySign);
                        }
                    }
                }else if (code == 202) {
                    // Offers to close the pending order; choosing close calls CloseOrder, which
                    // repeats this order request when it succeeds.
                    CommonAlertDialog dialog = CommonAlertDialog.show(mContext,
                            R.style.dianfu_full_window_dialog,
                            new String[]{"", "当前账号有尚未完成的入群订单,是否关闭未完成订单？", "关闭", "取消"},
                            new CommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    CloseOrder();
                                }

                                @Override
                                public void btnNO() {
                                }
                            });
                    dialog.show();
                }


            }
        });
    }

    public void CloseOrder() {
        // Sends an empty body, so the server picks which order to close; a 200 reply leads
        // straight back into CreateOrder with the saved Id, fee and paytype.
        OkUtil.postJsonRequest("https://server.example/samebOrder/sameb/pay/close_comm_order", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                int code = response.body().getCode();
                if (code == 200) {
                    CreateOrder(Id, membershipFee, paytype);
                }

            }
        });
    }


    public void FindDetail() {
        // Unlike the other requests here, this one uses a DialogCallback bound to mContext.
        OkUtil.postJsonRequest("https://server.example/samebOrder/sameb/pay/find_comm_order_detail", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                int code = response.body().getCode();
                String encryptString = response.body().getData();
                if (code == 200) {
                    String result = AESUtils.decrypt(encryptString);
                    if (IsNull.isNotEmpty(result)) {
                        LoginBean loginBean = GsonUtil.GsonToBean(result, LoginBean.class);
                        // Returns to MainActivity, posts the value 1 to the "MainFragment"
                        // channel, and then opens the WeChat mini program from the path, user name
                        // and type in the reply.
                        ActivityUtils.finishToActivity(MainActivity.class, false);
                        LiveDataBus.get().with("MainFragment").setValue(1);
                        WxLogin.SmallProgram(loginBean.getPath(), loginBean.getUserName(), loginBean.getMiniprogramType());
                    }
                } else if (code == 203) {
                    // Each 203 reply sends the same request again at once, so the query repeats
                    // for as long as the server keeps answering 203.
                    FindDetail();
                }
            }
        });
    }

    /**
     * Receives the result map posted by the payment thread and wraps it in a PayResult to read the
     * status.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("payResult=======" + payResult);
                        T.showShort("充值成功！");
                        // Only a success status moves on to FindDetail; any other status ends with
                        // a failure toast.
                        FindDetail();
                    } else {
                        LogUtils.e("payResult=======" + payResult);
                        T.showShort("充值失败！");
                    }
                    break;
                }

            }
        }
    };
}

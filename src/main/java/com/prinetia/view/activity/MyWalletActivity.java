/*
 * Wallet recharge screen: RechargeBalance posts to the server, decrypts the reply with AESUtils,
 * and fills the balance label and a three-column grid of recharge options. Tapping an option marks
 * it as the adapter's current item and rebinds the grid. Binding the marked row copies its id and
 * price into payId and payMoney. The submit button opens PayBottomPopup with that price, and the
 * chosen pay type goes to CreateOrder. CreateOrder either hands the decrypted order string to the
 * Alipay SDK on a worker thread, with the outcome posted back through mHandler, or splits it into
 * fields for WxLogin.WXPay.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.LoginBean;
import com.prinetia.bean.RechargeBean;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.PayResult;
import com.prinetia.util.T;
import com.prinetia.util.popup.PayBottomPopup;
import com.prinetia.util.recycleview.RecyclerManager;
import com.prinetia.wxapi.WxLogin;

import java.util.List;
import java.util.Map;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    /**
     * Adapter for the recharge options; its currentItem marks the selected row, which in turn sets
     * payId and payMoney.
     */
    private CommonRecyclerAdapter<RechargeBean.VirtualCurrencyListBean> topAdapter;
    /**
     * Message code the Alipay worker thread attaches so mHandler can recognise its result.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;

    /**
     * Set only in onBind for the row matching currentItem, so they stay null until such a row has
     * been bound; the submit check on payId relies on this.
     */
    private String payMoney, payId;


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_wallet;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopList();
        // The text is 19 characters long and index 11 is the opening bracket, so the range 11 to
        // 19 colours, and makes clickable, exactly the bracketed agreement name at the end.
        SpannableStringBuilder spannable = new SpannableStringBuilder("充值即代表已阅读并同意《用户充值协议》");
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5738")), 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span is
        // drawn red but clicks do nothing.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        spannable.setSpan(new ysClicks(), 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xieyi.setText(spannable);
        // Sets the pressed-link highlight to the same red as the link text instead of the default
        // highlight colour.
        avoidHintColor(tv_xieyi);
    }

    @Override
    protected void initData() {
        // Balance and options come only from this request; the grid stays empty until the reply
        // arrives.
        RechargeBalance();
    }

    private void initTopList() {
        topAdapter = new CommonRecyclerAdapter<RechargeBean.VirtualCurrencyListBean>() {
            @Override
            public int setLayoutId(int type) {
                return R.layout.item_wallet;
            }

            @Override
            public void onBind(RecyclerViewHolder holder, int position, RechargeBean.VirtualCurrencyListBean data) {

                RelativeLayout bg = holder.getView(R.id.ll_back);
                ImageView img = holder.getView(R.id.img_1);
                holder.setText(R.id.tv_cuurency, data.getVirtualCuurency() + "");
                holder.setText(R.id.tv_money, "¥" + data.getRealMoney());
                // Row state is decided at bind time: the selected row gets the red border and the
                // check image and also publishes its id and price. Other rows get the grey border,
                // with the image hidden but still taking its space.
                if (currentItem == position) {
                    bg.setBackgroundResource(R.drawable.bg_white_red_10dp);
                    img.setVisibility(View.VISIBLE);
                    payId = data.getId()+"";
                    payMoney = data.getRealMoney();
                } else {
                    bg.setBackgroundResource(R.drawable.bg_white_gray_10dp);
                    img.setVisibility(View.INVISIBLE);
                }

            }
        };

        // Three columns, scrolling vertically.
        RecyclerManager.GridLayoutManager(mContext, tabRecyclerView, 3, RecyclerView.VERTICAL);
        tabRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener((adapter, view, position, data) -> {
            // A full refresh is needed because both the old and the new selected rows must rebind
            // to swap their styles and to update payId and payMoney.
            adapter.setCurrentItem(position);
            adapter.notifyDataSetChanged();

        });

    }

    @OnClick({R.id.tv_left, R.id.tv_submit, R.id.ll_records})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.ll_records:
                startActivity(OrederRecordsActivity.class);
                break;
            case R.id.tv_submit:

                // payId is empty until a selected row has been bound; in that case the user is
                // prompted to pick an amount instead of seeing the pay sheet.
                if (IsNull.isNotEmpty(payId)) {
                    PayBottomPopup popup = new PayBottomPopup(mContext, payMoney, new PayBottomPopup.onChatClickListener() {

                        @Override
                        public void pay(String tag) {
                            // tag is the pay type picked in the popup and is sent as payType;
                            // CreateOrder treats "1" as Alipay and any other value as WeChat.
                            CreateOrder(payId, payMoney, tag);
                        }
                    });
                    new XPopup.Builder(mContext)
                            .hasShadowBg(true)
                            .asCustom(popup)
                            .show();

                }else {
                    T.showShort("请选择要充值的金额!");
                }

                break;
        }
    }

    public void RechargeBalance() {
        String url = "https://service.example/samebOrder/sameb/app/wallet/virtual_currency/find_list";
        OkUtil.postJsonRequest(url, "", new JsonCallback<ResponseBean<String>>() {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The reply's data field is decrypted before use; if the decrypted text is empty,
                // nothing on screen changes.
                String result = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNotEmpty(result)) {

                    RechargeBean bean = GsonUtil.GsonToBean(result, RechargeBean.class);
                    tv_balance.setText(bean.getBalance()+"");
                    List<RechargeBean.VirtualCurrencyListBean> top_list = bean.getVirtualCurrencyList();
                    // An empty or missing option list leaves the adapter's existing data in place.
                    if (IsNull.isNotEmpty(top_list)) {
                        topAdapter.setNewData(top_list);
                    }

                }
            }
        });
    }

    //生成支付订单
    public void CreateOrder(String id, String money, String PayType) {

        String url = "https://service.example/samebOrder/sameb/pay/create_order";

        BaseParams params = new BaseParams();
        // Order body: bizType "2" with the chosen option id and its price, sent as the string
        // produced by toEncryptString.
        params.put("bizType", "2");
        params.put("bizId", id);
        params.put("payableAmount", money);
        params.put("payType", PayType);//1支付宝，2微信
        OkUtil.postJsonRequest(url, params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNotEmpty(result)) {
                    LoginBean bean = GsonUtil.GsonToBean(result, LoginBean.class);
                    // For both pay types the order payload is read from the result field of the
                    // decrypted reply.
                    String orderInfo = bean.getResult();
                    if (PayType.equals("1")) {
                        // The Alipay call blocks until the user finishes, so it runs on a new
                        // thread and sends its result map to mHandler, which shows the toast on
                        // the main thread.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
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
                        // Stores "qianbao" as "1" in SPUtils before starting the WeChat payment;
                        // the WeChat outcome is not handled in this class.
                        SPUtils.getInstance().put("qianbao","1");
                        JsonObject jsonObject = GsonUtil.GsonJsonObject(orderInfo);
                        // orderInfo must be JSON holding appid, partnerid, prepayid, package,
                        // noncestr, timestamp and sign; if a key is missing, get returns null and
                        // getAsString throws.
                        WxLogin.WXPay(jsonObject.get("appid").getAsString(), jsonObject.get("partnerid").getAsString(), jsonObject.get("prepayid").getAsString(), jsonObject.get("package").getAsString(), jsonObject.get("noncestr").getAsString(), jsonObject.get("timestamp").getAsString(), jsonObject.get("sign").getAsString());
                    }
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's looper and may update views and show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only SDK_PAY_FLAG messages are handled; the map sent from the worker thread is
                // wrapped in PayResult to read its status.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("payResult=======" + payResult);
                        T.showShort("充值成功！");
                    } else {
                        LogUtils.e("payResult=======" + payResult);
                        T.showShort("充值失败！");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(0xFFFF5738);
        }
    }

    /**
     * Click target for the agreement link in tv_xieyi; it opens WebViewActivity with the recharge
     * agreement page and its title.
     */
    private class ysClicks extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            mIntent = new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url", "https://service.example/share/#/sameDay/recharge");
            mIntent.putExtra("title", "充值协议");
            startActivity(mIntent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {

            // Turns off the default underline so the link is marked only by its red colour.
            ds.setUnderlineText(false);
        }


    }
}

/*
 * Shows one person's birthday detail page: profile, gift counts, an embedded web page and a paged
 * list of gift records. The viewer can send gifts or blessings and top up from here. initView sets
 * up the scroll-driven title bar, the list with refresh and load-more, and the WebView; initData
 * reads id and type from the intent and triggers the first BirthdayTodayDetails. Refresh,
 * load-more and a successful gift or blessing each call BirthdayTodayDetails again. The shared
 * pageNum decides whether records replace or extend the list. Top-ups pass through nested popups
 * into CreateOrder, whose AuthTask branch reports back through mHandler.
 */
package com.prinetia.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.BirthdayGodMsgBean;
import com.prinetia.bean.LoginBean;
import com.prinetia.common.Common;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.PayResult;
import com.prinetia.util.T;
import com.prinetia.util.popup.GiftPopup;
import com.prinetia.util.popup.PayBottomPopup;
import com.prinetia.util.popup.RechargeBottomPopup;
import com.prinetia.util.recycleview.RecyclerManager;
import com.prinetia.wxapi.WxLogin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;
import java.util.Map;

public class BirthdayGodMsgActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_title_parent)
    LinearLayout ll_title_parent;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_gift)
    ImageView iv_gift;

    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.tv_birthdaySolar)
    TextView tv_birthdaySolar;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_flower)
    TextView tv_flower;
    @BindView(R.id.tv_cake)
    TextView tv_cake;
    @BindView(R.id.tv_blessing)
    TextView tv_blessing;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.RecyclerView_person)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.btn_login)
    TextView btn_login;

    /**
     * Holds only the records from the latest response, not the accumulated list; the adapter owns
     * what is shown.
     */
    private List<BirthdayGodMsgBean.GivingBean.RecordListBean> allData;
    private CommonRecyclerAdapter<BirthdayGodMsgBean.GivingBean.RecordListBean> mAdapter;
    /**
     * The 1-based page to request next. Refresh and a successful gift reset it to 1, and it
     * advances only when a non-empty page is applied.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Receiver id from the intent; it goes out as id in the details request and as receiveId for
     * gifts and blessings.
     */
    private String Id;
    /**
     * Taken from the intent and forwarded only to the details request.
     */
    private String type;
    /**
     * Set from each details response and null before the first one, which the scroll listener's
     * "1".equals tolerates. "1" hides the gift icon and the bottom button.
     */
    private String isOwn;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_birthday_god_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The title starts invisible; the scroll listener switches its alpha only between 0 and 1,
        // never to a value in between.
        tv_title.setAlpha(0);
        tv_title.setTextColor(Common.getColor(R.color.textcolor));
//        nestedScrollView 滑动监听
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // getLocationInWindow fills a two-element array with window x and y, so index 1 is the
            // vertical position used in the comparison.
            int[] location = new int[2];
            tv_title.getLocationInWindow(location);
            int local_y = location[1];
            int[] location2 = new int[2];
            tv_name.getLocationInWindow(location2);
            int local_y2 = location2[1];
            LogUtils.e("title==" + local_y + "   name ==" + local_y2);
            // The window y positions of the title and the name are compared. While the title sits
            // above the name (e.g. title y=60, name y=300), the name is still visible, so the bar
            // stays transparent. Once the name scrolls under the bar, the bar turns white, the
            // title shows and the gift icon hides. isOwn stays null until the details have loaded.
            if (local_y < local_y2) {
                ll_title_parent.setBackgroundColor(Common.getColor(R.color.transparent));
                tv_title.setAlpha(0);
                if ("1".equals(isOwn)){
                    iv_gift.setVisibility(View.GONE);
                }else {
                    iv_gift.setVisibility(View.VISIBLE);
                }
            } else {
                ll_title_parent.setBackgroundColor(Common.getColor(R.color.white));
                tv_title.setAlpha(1);
                iv_gift.setVisibility(View.GONE);

            }

        });

        // Must run before any details response arrives, because onSuccess writes into mAdapter and
        // stops the refresh layout's spinners.
        birthdaygodmsgAdapter();

//        WebView 设置
        WebSettings settings = mWebView.getSettings();
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets a secure page load insecure sub-resources, so a details page can still pull
            // images or scripts over plain http.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setBlockNetworkImage(false);
        }
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true); //  localstorage 数据存储

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);//是否可以缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Only a plain chrome client is set here; the WebViewClient is installed when a details
        // URL arrives.
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initData() {

        // mIntent is an inherited field that is reused later to open the agreement page, so the
        // extras are copied out at once.
        mIntent = getIntent();
        Id = mIntent.getStringExtra("id");
        type = mIntent.getStringExtra("type");
        // First load, sent with pageNum 1.
        BirthdayTodayDetails();

    }

    /**
     * Builds the record adapter and connects pull-to-refresh and load-more to
     * BirthdayTodayDetails. Refresh resets pageNum to 1 first. Load-more sends the current
     * pageNum, which the last applied page has already advanced.
     */
    private void birthdaygodmsgAdapter() {
        mAdapter = new CommonRecyclerAdapter<BirthdayGodMsgBean.GivingBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, BirthdayGodMsgBean.GivingBean.RecordListBean entity) {

                holder.setText(R.id.tv_name, entity.getUserName());
                holder.setText(R.id.tv_createTime, entity.getCreateTime());
                holder.setText(R.id.tv_personnumber, entity.getGift());
                ImageView img = holder.getView(R.id.iv_img);
                String head = entity.getFaceUrl();
                // Rows without an avatar URL skip the Glide load.
                if (IsNull.isNotEmpty(head)) {
                    GlideUtil.loadCircleImage(head, img);
                }
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_birthday_msg;
            }

        };
        // The list gets a vertical linear layout manager before the adapter is attached.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusableInTouchMode(false);
//        刷新头部
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            BirthdayTodayDetails();

        }).setOnLoadMoreListener(refreshLayout -> {
            // No reset here: with pageNum already at 2 after the first page, this asks for page 2.
            BirthdayTodayDetails();

        });
    }

    /**
     * The gift icon and the bottom button open the same GiftPopup. Its callbacks send flower and
     * cake to SendOthers with giftSign "1" and "2", send blessings to GiftsBlessList, and open a
     * second popup for recharge.
     */
    @OnClick({R.id.tv_left, R.id.btn_login, R.id.iv_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.iv_gift:
            case R.id.btn_login:
                GiftPopup giftPopup = new GiftPopup(mContext, new GiftPopup.onChatClickListener() {
                    @Override
                    public void sendFlower() {
                        SendOthers("1");
                    }

                    @Override
                    public void sendCake() {
                        SendOthers("2");
                    }

                    @Override
                    public void sendBlessing(String blessingId) {
                        LogUtils.e("送祝福了==========");
                        GiftsBlessList(blessingId);
                    }

                    @Override
                    public void recharge() {
                        // Recharge stacks popups: the recharge popup either opens the agreement
                        // page, or it opens the pay popup for a chosen payId and amount. The pay
                        // popup then passes its selected pay type, together with those two values,
                        // to CreateOrder.
                        RechargeBottomPopup chargePopup = new RechargeBottomPopup(mContext, new RechargeBottomPopup.onChatClickListener() {
                            @Override
                            public void startXieYi() {
                                mIntent = new Intent(mContext, WebViewActivity.class);
                                mIntent.putExtra("url", "https://api.backend.example/share/#/sameDay/recharge");
                                mIntent.putExtra("title", "充值协议");
                                startActivity(mIntent);
                            }

                            @Override
                            public void recharge(String payId, String Money) {
                                PayBottomPopup payBottomPopup = new PayBottomPopup(mContext, Money, s -> CreateOrder(payId, Money, s));
                                new XPopup.Builder(mContext).hasShadowBg(true).asCustom(payBottomPopup).show();
                            }
                        });
                        new XPopup.Builder(mContext).hasShadowBg(true).asCustom(chargePopup).show();
                    }
                });
                new XPopup.Builder(mContext).hasShadowBg(true).asCustom(giftPopup).show();
                break;

        }
    }

    /**
     * Posts the current page request with encrypted parameters. On success it AES-decrypts the
     * data string and parses it into BirthdayGodMsgBean, then fills the views. A decrypt that
     * IsNull.isNotEmpty rejects skips all view updates, but the spinners still stop.
     */
    public void BirthdayTodayDetails() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("id", Id);
        params.put("type", type);

        OkUtil.postJsonRequest("https://api.backend.example/samebWebapp/sameb/app/birthday_today/birthdayDetails", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNotEmpty(decrypt)) {
                    BirthdayGodMsgBean bean = GsonUtil.GsonToBean(decrypt, BirthdayGodMsgBean.class);
                    isOwn = bean.getIsOwn();
                    // "1" hides both gift entry points; any other value shows the bottom button
                    // and leaves the icon to the scroll listener.
                    if (isOwn.equals("1")){
                        iv_gift.setVisibility(View.GONE);
                        btn_login.setVisibility(View.GONE);
                    }else {
                        btn_login.setVisibility(View.VISIBLE);
                    }

                    if (IsNull.isNotEmpty(bean.getUser())) {
                        String head = bean.getUser().getFaceUrl();
                        if (IsNull.isNotEmpty(head)) {
                            GlideUtil.loadCircleImage(head, img_1);
                        }
                        // The name fills both the bar title, shown once scrolled, and the header
                        // name, whose position drives that switch.
                        tv_title.setText(bean.getUser().getName());
                        tv_name.setText(bean.getUser().getName());
                        tv_birthdaySolar.setText(bean.getUser().getBirthdaySolar()+ "｜"+bean.getUser().getLunarName());
                        tv_msg.setText(bean.getUser().getSex() + "｜"+bean.getUser().getCityName() + "｜"+bean.getUser().getStarName());
                    }
                    tv_person.setText(bean.getWholeCountryCount());
                    // Appending "" makes each count a String, so setText receives text whatever
                    // type the getter returns.
                    tv_flower.setText(bean.getFlower() + "");
                    tv_cake.setText(bean.getCake() + "");
                    tv_blessing.setText(bean.getBless() + "");
                    String detailsH5 = bean.getDetailsH5();
                    if (IsNull.isNotEmpty(detailsH5)) {
//                        加载网页
                        mWebView.loadUrl(detailsH5);

                        // Installed on every load that has a URL. Links tapped inside the page
                        // open in this same WebView rather than in another app.
                        mWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);//使用当前的wevView加载这个链接
                                return true;//返回true，重写此方法
                            }

                        });


                    }

                    // Page 1 always replaces the list, even when it is empty, and advances pageNum
                    // only when records came back. A later page is appended only while total
                    // exceeds the shown count. Example with pageSize 10 and total 25: pages 1 to 3
                    // show 10, 20 and then 25, and pageNum reaches 4. An empty page 4 matches no
                    // branch, so nothing changes.
                    allData = bean.getGiving().getRecordList();
                    int total = bean.getGiving().getTotal();
                    if (!IsNull.isNotEmpty(allData) && pageNum == 1) {
                        mAdapter.setNewData(allData);
                    } else if (IsNull.isNotEmpty(allData)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            if (total > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum++;
                                iv_gift.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // Both finish calls run after every response, even with no data, and after a
                // failed request. Whichever spinner is active always stops.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // The base callback handles the error first, then both spinners stop, as after a
                // success.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

        });
    }

    /**
     * Sends one unit (sum "1") of the gift picked by giftSign to Id, then on code 200 refreshes
     * the page from page 1.
     */
    public void SendOthers(String giftSign) {
        BaseParams params = new BaseParams();
        params.put("giftSign", giftSign);
        params.put("sum", "1");
        params.put("receiveId", Id);

        OkUtil.postJsonRequest("https://api.backend.example/samebOrder/sameb/app/giving/send_others", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                int code = response.body().getCode();
                String message = response.body().getMessage();
                // Only code 200 reloads page 1, so the counts and record list pick up the new
                // gift. The message shows either way (a refusal says why).
                T.showShort(message);
                if (code == 200) {
                    pageNum = 1;
                    BirthdayTodayDetails();
                }
            }

        });
    }

    /**
     * Unlike SendOthers, a non-200 code shows nothing here; only success shows a fixed toast and
     * reloads page 1.
     */
    public void GiftsBlessList(String blessingId) {
        BaseParams params = new BaseParams();
        params.put("blessingId", blessingId);
        params.put("receiveId", Id);

        OkUtil.postJsonRequest("https://api.backend.example/messageProduct/blessingPro/sendBlessing", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                int code = response.body().getCode();
                String message = response.body().getMessage();
                if (code == 200) {
                    T.showShort("赠送成功");
                    pageNum = 1;
                    BirthdayTodayDetails();
                }
            }
        });
    }

    /**
     * Creates an order for the chosen top-up, with bizType "2" and bizId payId. On success it
     * decrypts the result string and routes it by payType: "1" runs AuthTask on a new thread, and
     * any other value parses result as JSON for WxLogin.WXPay.
     */
    public void CreateOrder(String payId, String payMoney, String payType) {
        BaseParams params = new BaseParams();
        params.put("bizType", "2");
        params.put("bizId", payId);
        params.put("payableAmount", payMoney);
        params.put("payType", payType);

        OkUtil.postJsonRequest("https://api.backend.example/samebOrder/sameb/pay/create_order", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNotEmpty(decrypt)) {
                    String result = GsonUtil.GsonToBean(decrypt, LoginBean.class).getResult();
                    if (payType.equals("1")) {
//                        调支付宝
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                AuthTask alipay = new AuthTask(mContext);
                                // The call runs off the main thread. Its result map is posted to
                                // mHandler so the toast is shown on the handler's thread.
                                @SuppressLint("WrongThread") Map<String, String> payResult = alipay.authV2(result, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = payResult;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 在子线程中调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
//                        调微信
                        JsonObject jsonObject = GsonUtil.GsonJsonObject(result);
                        // Each of the seven keys must be in result: JsonObject.get returns null
                        // for a missing key, and getAsString on that throws before WXPay is
                        // called.
                        WxLogin.WXPay(
                                jsonObject.get("appid").getAsString(),
                                jsonObject.get("partnerid").getAsString(),
                                jsonObject.get("prepayid").getAsString(),
                                jsonObject.get("package").getAsString(),
                                jsonObject.get("noncestr").getAsString(),
                                jsonObject.get("timestamp").getAsString(),
                                jsonObject.get("sign").getAsString());
                    }
                }
            }
        });
    }

    /**
     * The what value that tags pay results, so handleMessage ignores any other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the activity, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // PayResult wraps the map that authV2 returned, and the status is compared as
                // text.
                @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    LogUtils.e("payResult=======" + payResult);
                    T.showShort("充值成功！");
                } else {
                    LogUtils.e("payResult=======" + payResult);
                    T.showShort("充值失败！");
                }
            }
        }

    };


}

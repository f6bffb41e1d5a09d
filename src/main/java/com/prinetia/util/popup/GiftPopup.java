/*
 * Shows a bottom sheet with two tabs, one for sending a flower or cake gift and one for sending a
 * blessing picked from a paged grid, plus the user's wallet balance and a recharge button.
 * onCreate binds the views, requests the gift prices (GiftsAndBlessList with type "0") and the
 * balance (GiftBalance), wires the buttons and then builds the grid adapter. Blessings are fetched
 * one page at a time by GiftsBlessList with type "1", which advances pageNum after each non-empty
 * page and wraps back to 1 past the last page. Every send or recharge action is handed to the
 * onChatClickListener; the popup itself only reads data and updates views.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.GiftBeana;
import com.prinetia.bean.LoginBean;
import com.prinetia.bean.SendGiftBean;
import com.prinetia.common.Common;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;
import com.prinetia.util.recycleview.RecyclerManager;

import java.util.ArrayList;
import java.util.List;

public class GiftPopup extends BottomPopupView {

    private LinearLayout ll_flower;
    private TextView tv_flower;
    private TextView tv_cake;
    private LinearLayout ll_cake;
    private TextView tv_delete;
    private TextView tv_flowermoney;
    private TextView tv_giftmoney;
    private TextView tv_flower_zengsong;
    private TextView tv_cake_zengsong;
    /**
     * Records the active tab: false after the gift tab is chosen, true after the blessing tab.
     */
    private boolean isFollew = false;
    private TextView tv_songzhufu;
    private RelativeLayout ll_zhufu;
    private LinearLayout ll_gift;
    private TextView tv_songliwu;
    private TextView tv_trade_blessing;
    private TextView tv_balance;
    private TextView tv_recharge;
    /**
     * Id of the grid item bound at the adapter's current position; stays null until some item is
     * bound while matching that position.
     */
    private String blessingId;
    private RecyclerView mRecyclerView;
    private CommonRecyclerAdapter<GiftBeana.RecordListBean> mAdapter;
    private TextView tv_trade;
    /**
     * Starts empty so the first tap on the blessing tab triggers a fetch; each GiftsBlessList
     * response replaces it with that page's records.
     */
    private List<GiftBeana.RecordListBean> recordList = new ArrayList<>();
    /**
     * 1-based page number for the next blessing request; endPageIndex is the last page reported by
     * the most recent response and starts at 0.
     */
    private int pageNum = 1;
    private int endPageIndex;
    private onChatClickListener listener;
    private Context context;

    public GiftPopup(Context context, onChatClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ll_flower = findViewById(R.id.ll_flower);
        tv_flower = findViewById(R.id.tv_flower);
        tv_cake = findViewById(R.id.tv_cake);
        ll_cake = findViewById(R.id.ll_cake);
        tv_delete = findViewById(R.id.tv_delete);
        tv_flowermoney = findViewById(R.id.tv_flowermoney);
        tv_giftmoney = findViewById(R.id.tv_giftmoney);
        tv_flower_zengsong = findViewById(R.id.tv_flower_zengsong);
        tv_cake_zengsong = findViewById(R.id.tv_cake_zengsong);
        tv_songzhufu = findViewById(R.id.tv_songzhufu);
        ll_zhufu = findViewById(R.id.ll_zhufu);
        ll_gift = findViewById(R.id.ll_gift);
        tv_songliwu = findViewById(R.id.tv_songliwu);
        tv_trade_blessing = findViewById(R.id.tv_trade_blessing);
        tv_balance = findViewById(R.id.tv_balance);
        tv_recharge = findViewById(R.id.tv_recharge);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tv_trade = findViewById(R.id.tv_trade);

        // The two requests fill separate views, so the order in which their responses return does
        // not matter.
        GiftsAndBlessList("0");
        GiftBalance();

        tv_songliwu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_songliwu.setTextColor(Common.getColor(R.color.select_color));
                tv_songzhufu.setTextColor(Common.getColor(R.color.gray_text));
                ll_zhufu.setVisibility(GONE);
                ll_gift.setVisibility(VISIBLE);
                // Switching back to the gift tab re-requests the prices on every tap, unlike the
                // blessing tab, which fetches only while no records are held.
                GiftsAndBlessList("0");
                isFollew = false;
            }
        });

        tv_songzhufu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_songzhufu.setTextColor(Common.getColor(R.color.select_color));
                tv_songliwu.setTextColor(Common.getColor(R.color.gray_text));
                ll_zhufu.setVisibility(View.VISIBLE);
                ll_gift.setVisibility(GONE);
                // Loads the first blessing page only when recordList is empty, so returning to the
                // tab keeps the page already shown; tv_trade fetches further pages.
                if (!IsNull.isNotEmpty(recordList)) {
                    GiftsBlessList("1");
                }
                isFollew = true;
            }
        });

        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ll_flower.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_flower.setVisibility(GONE);
                tv_cake.setVisibility(VISIBLE);
                ll_flower.setBackgroundResource(R.drawable.bg_gift_red);
                ll_cake.setBackgroundResource(R.drawable.bg_gift_white);
                tv_flower_zengsong.setVisibility(VISIBLE);
                tv_cake_zengsong.setVisibility(GONE);
            }
        });

        ll_cake.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_flower.setVisibility(VISIBLE);
                tv_cake.setVisibility(GONE);
                ll_flower.setBackgroundResource(R.drawable.bg_gift_white);
                ll_cake.setBackgroundResource(R.drawable.bg_gift_red);
                tv_flower_zengsong.setVisibility(GONE);
                tv_cake_zengsong.setVisibility(VISIBLE);
            }
        });

        tv_flower_zengsong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send proceeds whenever the balance label holds any text as judged by
                // IsNull.isNotEmpty; the label's value is not compared with the gift price here.
                // The label stays empty until GiftBalance's response arrives, so a tap before then
                // shows the toast instead.
                if (IsNull.isNotEmpty(tv_balance.getText().toString())) {
                    dialog.dismiss();
                    listener.sendFlower();
                } else {
                    T.showShort("余额不足，请先充值!");
                }

            }
        });

        tv_cake_zengsong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsNull.isNotEmpty(tv_balance.getText().toString())) {
                    dialog.dismiss();
                    listener.sendCake();
                } else {
                    T.showShort("余额不足，请先充值!");
                }
            }
        });

        tv_trade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap requests the next blessing page; once past the last page reported by
                // the server, GiftsBlessList wraps to page 1.
                GiftsBlessList("1");
            }
        });

        tv_trade_blessing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // blessingId is checked after the sheet is dismissed; with no selection the
                // listener is not called and only a toast appears.
                if (IsNull.isNotEmpty(blessingId)) {
                    listener.sendBlessing(blessingId);
                } else {
                    T.showShort("请选择您要送的祝福！");
                }

            }
        });

        tv_recharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.recharge();
            }
        });

        // mAdapter is needed only by GiftsBlessList, which onCreate does not call, so building it
        // here at the end is early enough.
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<GiftBeana.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, final int position, final GiftBeana.RecordListBean item) {

                // Each bind shows the item's price, then the cell at the adapter's currentItem
                // gets the red background and white text and records its id into blessingId, while
                // every other cell gets the plain background and gray text.
                TextView tv = holder.getView(R.id.tv_whoname);
                holder.setText(R.id.tv_whoname, item.getPrice());

                tv.setBackgroundResource(R.drawable.bg_corners_fene_10dp);

                if (currentItem == position) {
                    tv.setBackgroundResource(R.drawable.bg_corners_reds_10dp);
                    tv.setTextColor(Common.getColor(R.color.white));
                    blessingId = item.getId();
                } else {
                    tv.setBackgroundResource(R.drawable.bg_corners_fene_10dp);
                    tv.setTextColor(Common.getColor(R.color.gray_tap));
                }

            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_who;
            }
        };
        RecyclerManager.GridLayoutManager(context, mRecyclerView, 2, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        // A tap marks the tapped position as current and redraws every cell, so the old selection
        // loses its highlight and onBind stores the new item's id in blessingId.
        mAdapter.setOnItemClickListener((adapter, view, position, data) -> {
            adapter.setCurrentItem(position);
            adapter.notifyDataSetChanged();
        });

    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 65% of the window height; a 2000-pixel window gives at most 1300
        // pixels.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    /**
     * 查询礼物和祝福列表
     */
    public void GiftsAndBlessList(String type) {
        // Posts the encrypted type parameter; the decrypted reply is a list of SendGiftBean, and
        // only ids 1 and 2 are used: id 1 sets tv_flowermoney and id 2 sets tv_giftmoney, each as
        // the price plus a fixed unit suffix. Other ids are skipped, and an empty reply leaves
        // both labels unchanged.
        BaseParams baseParams = new BaseParams();
        baseParams.put("type", type);
        OkUtil.postJsonRequest("https://api.example/samebWebapp/sameb/app/gift_bless/giftsAndBlessList", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> responseBean = response.body();

                String result = AESUtils.decrypt(responseBean.getData());
                LogUtils.e("解密结果========" + result);

                if (IsNull.isNotEmpty(result)) {
                    List<SendGiftBean> gift = GsonUtil.jsonToList(result, SendGiftBean.class);
                    if (IsNull.isNotEmpty(gift)) {
                        for (int i = 0; i < gift.size(); i++) {
                            if (gift.get(i).getId() == 1) {
                                tv_flowermoney.setText(gift.get(i).getPrice() + "生日币");
                            } else if (gift.get(i).getId() == 2) {
                                tv_giftmoney.setText(gift.get(i).getPrice() + "生日币");
                            }
                        }
                    }
                }

            }
        });
    }


    /**
     * 查询礼物和祝福列表
     */
    public void GiftsBlessList(String type) {
        // Sends type plus pageIndex. Before sending, a pageNum above endPageIndex is reset to 1,
        // e.g. with endPageIndex 3 successive calls request pages 1, 2, 3 and then 1 again; on the
        // very first call endPageIndex is still 0, so pageNum resets to 1.
        BaseParams baseParams = new BaseParams();
        baseParams.put("type", type);
        if (pageNum > endPageIndex){
            pageNum=1;
        }
        baseParams.put("pageIndex", pageNum);
        OkUtil.postJsonRequest("https://api.example/samebWebapp/sameb/app/gift_bless/giftsAndBlessList", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> responseBean = response.body();

                String result = AESUtils.decrypt(responseBean.getData());
                LogUtils.e("解密结果========" + result);

                if (IsNull.isNotEmpty(result)) {
                    GiftBeana giftbea = GsonUtil.GsonToBean(result, GiftBeana.class);
                    // endPageIndex and recordList are overwritten by each response, so the wrap
                    // check in the next call uses this page's reported last index.
                    endPageIndex =  giftbea.getEndPageIndex();
                    recordList = giftbea.getRecordList();
                    // An empty first page still clears the grid via setNewData; an empty later
                    // page leaves the grid and pageNum as they are. A non-empty page replaces the
                    // grid contents rather than appending, then advances pageNum.
                    if (!IsNull.isNotEmpty(recordList) && pageNum == 1) {
                        mAdapter.setNewData(recordList);
                    } else {
                        if (IsNull.isNotEmpty(recordList)) {
                            mAdapter.setNewData(recordList);
                            pageNum += 1;
                        }
                    }
                }

            }
        });
    }


    /**
     * 获取余额
     */
    public void GiftBalance() {

        // Posts empty params; the decrypted reply is parsed as a LoginBean whose balance fills
        // tv_balance, which the two send buttons check.
        BaseParams baseParams = new BaseParams();
        OkUtil.postJsonRequest("https://api.example/samebOrder/sameb/app/wallet/balance/find", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> responseBean = response.body();

                String result = AESUtils.decrypt(responseBean.getData());
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNotEmpty(result)) {
                    LoginBean loginBean = GsonUtil.GsonToBean(result, LoginBean.class);
                    tv_balance.setText(loginBean.getBalance());
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_gift;
    }

    /**
     * Actions forwarded to the host: sendFlower, sendCake and recharge are invoked after the sheet
     * is dismissed, and sendBlessing receives the selected blessing id.
     */
    public interface onChatClickListener {

        void sendFlower();

        void sendCake();

        void sendBlessing(String blessingId);

        void recharge();
    }

}

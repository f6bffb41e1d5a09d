/*
 * Shows a bottom sheet for buying virtual currency: on creation it requests the balance and
 * package list, decrypts and parses the reply, and fills a three-column grid of packages. Tapping
 * a package makes it the adapter's current item and rebinds the grid, and binding that row records
 * its id and price in payId and payMoney. The submit button passes those two values to the
 * listener. It also builds an agreement line whose bracketed title opens the agreement through the
 * listener.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.bean.RechargeBean;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;
import com.prinetia.util.recycleview.RecyclerManager;

import java.util.List;

public class RechargeBottomPopup extends BottomPopupView {

    private TextView tv_balance,tv_delete;
    private TextView tv_xieyi;
    private TextView tv_submit;
    private RecyclerView tabRecyclerView;
    private CommonRecyclerAdapter<RechargeBean.VirtualCurrencyListBean> topAdapter;
    private onChatClickListener listener;
    private Context mcontext;
    /**
     * Empty until the selected row is bound. After that they hold the last selected package's id
     * and real price as strings, which is what submit forwards.
     */
    private String payId,payMoney;
    public RechargeBottomPopup(Context mcontext, onChatClickListener listener) {
        super(mcontext);
        this.listener = listener;
        this.mcontext = mcontext;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_balance = findViewById(R.id.tv_balance);
        tv_delete = findViewById(R.id.tv_delete);
        tv_xieyi = findViewById(R.id.tv_xieyi);
        tv_submit = findViewById(R.id.tv_submit);
        tabRecyclerView = findViewById(R.id.tabRecyclerView);
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Starts the request before the adapter exists. This relies on the reply arriving after
        // initTopList has assigned topAdapter.
        RechargeBalance();
        initTopList();
        //充值即代表已阅读并同意《用户充值协议》
        SpannableStringBuilder ss = new SpannableStringBuilder("充值即代表已阅读并同意《用户充值协议》");
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FF5738"));//前景色
        // The string is 19 characters long and index 11 is the opening bracket, so 11 to 19 colors
        // the whole bracketed title through the last character.
        ss.setSpan(fcs, 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // title would not respond.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickySpan = new ysClicks();
        // The clickable range is the colored range, 11 to 19.
        ss.setSpan(clickySpan, 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xieyi.setText(ss);
        avoidHintColor(tv_xieyi);

        tv_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // payId is set only as a side effect of binding the selected row. Until the user
                // taps a package, submit shows a toast and keeps the popup open.
                if (IsNull.isNotEmpty(payId)){
                    dialog.dismiss();
                    // The popup is dismissed before the callback, so the listener can open a
                    // payment screen without this sheet still showing.
                    listener.recharge(payId,payMoney);
                }else {
                    T.showShort("请选择要充值的金额!");
                }
            }
        });
    }

    private void initTopList() {
        //充值金额adapter
        topAdapter = new CommonRecyclerAdapter<RechargeBean.VirtualCurrencyListBean>() {
            @Override
            public int setLayoutId(int type) {
                return R.layout.item_wallet;
            }

            @Override
            public void onBind(RecyclerViewHolder holder, final int position, final RechargeBean.VirtualCurrencyListBean bean) {
                RelativeLayout ll_back = holder.getView(R.id.ll_back);
                ImageView img_1 = holder.getView(R.id.img_1);
                holder.setText(R.id.tv_cuurency,""+bean.getVirtualCuurency());
                holder.setText(R.id.tv_money,"¥"+bean.getRealMoney());
                // currentItem is held by the adapter and changed in the click handler below. Every
                // rebind rewrites payId and payMoney from whichever row currently matches it.
                if (currentItem == position) {
                    ll_back.setBackgroundResource(R.drawable.bg_white_red_10dp);
                    img_1.setVisibility(View.VISIBLE);
                    payId = ""+bean.getId();
                    payMoney = ""+bean.getRealMoney();
                }else {
                    ll_back.setBackgroundResource(R.drawable.bg_white_gray_10dp);
                    img_1.setVisibility(View.INVISIBLE);
                }
            }
        };
        //设置要Recyclerview设置一行三列
        RecyclerManager.GridLayoutManager(mcontext,tabRecyclerView, 3, RecyclerView.VERTICAL);
        tabRecyclerView.setAdapter(topAdapter);
        //点击事件
        topAdapter.setOnItemClickListener((adapter, view, position, bean) -> {
            adapter.setCurrentItem(position);
            adapter.notifyDataSetChanged();
        });
    }

    public void RechargeBalance(){
        // Posts an empty body. The reply's data field is an encrypted string that is decrypted
        // before it is parsed as a RechargeBean.
        OkUtil.postJsonRequest("https://app.example/samebOrder/sameb/app/wallet/virtual_currency/find_list","",new JsonCallback<ResponseBean<String>>(){
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                // An empty decryption result leaves the balance text and the grid unchanged.
                if (IsNull.isNotEmpty(decrypt)){
                    RechargeBean bean = GsonUtil.GsonToBean(decrypt,RechargeBean.class);
                    //余额：生日币
                    tv_balance.setText("余额："+bean.getBalance()+"生日币");
                    List<RechargeBean.VirtualCurrencyListBean> list = bean.getVirtualCurrencyList();
                    // An empty or null package list keeps the adapter's previous data instead of
                    // clearing the grid.
                    if (IsNull.isNotEmpty(list)){
                        topAdapter.setNewData(list);
                    }
                }
            }
        });
    }
    /**
     * TextView设置部分文字点击事件
     */
    private class ysClicks extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            listener.startXieYi();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); //去掉下划线
        }
    }
    /**
     * 设置点击后View的背景色
     * @param view
     */
    private void avoidHintColor(View view) {
        // 0xFFFF5738 is the span's text color with full alpha, so the highlight shown while the
        // link is pressed uses the same red.
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(0xFFFF5738);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_recharge;
    }

    /**
     * recharge runs after the popup is dismissed, with the chosen package's id and price.
     * startXieYi runs when the agreement title is tapped.
     */
    public interface onChatClickListener{
        void recharge(String payId,String payMoney);
        void startXieYi();
    }
}

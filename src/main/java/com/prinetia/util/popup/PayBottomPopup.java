/*
 * Bottom sheet for picking one of two payment methods, with the given amount shown. Tapping a
 * method row swaps the two selection images and records a type code. The confirm view reports that
 * code to the listener only after a method has been chosen.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.prinetia.R;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;

public class PayBottomPopup extends BottomPopupView {
    private RelativeLayout rl_alpay;
    private RelativeLayout rl_wxpay;
    private TextView tv_delete;
    private TextView btn_login;
    private onChatClickListener listener;
    private ImageView img_1;
    private ImageView img_2;
    private TextView tv_money;
    private String Money;
    /**
     * Empty until a row is tapped, then "1" for rl_alpay and "2" for rl_wxpay. Only the latest tap
     * counts, and tapping a row again keeps the same value.
     */
    private String payType="";
    public PayBottomPopup(Context context, String Money, onChatClickListener listener) {
        super(context);
        this.listener = listener;
        this.Money = Money;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_money = findViewById(R.id.tv_money);
        rl_alpay = findViewById(R.id.rl_alpay);
        rl_wxpay = findViewById(R.id.rl_wxpay);
        btn_login = findViewById(R.id.btn_login);
        img_1 = findViewById(R.id.img_1);
        img_2 = findViewById(R.id.img_2);
        // The amount is shown as passed, with no formatting.
        tv_money.setText(Money);
        tv_delete = findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rl_alpay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                img_1.setBackgroundResource(R.mipmap.login_shi);
                img_2.setBackgroundResource(R.mipmap.login_kong);
                payType ="1";
            }
        });
        rl_wxpay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                img_1.setBackgroundResource(R.mipmap.login_kong);
                img_2.setBackgroundResource(R.mipmap.login_shi);
                payType ="2";
            }
        });
        btn_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty payType means no method was chosen, so the sheet stays open and a toast
                // asks for one. Otherwise the sheet closes before pay is called.
                if (IsNull.isNotEmpty(payType)) {
                    dialog.dismiss();
                    listener.pay(payType);
                }else {
                    T.showShort("请选择充值方式!");
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pay;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    public interface onChatClickListener {
        void pay(String payType);
    }
}

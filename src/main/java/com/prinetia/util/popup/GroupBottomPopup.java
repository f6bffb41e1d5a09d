/*
 * Bottom sheet offering three actions and a close control, capped at 65% of the window height. The
 * views are looked up after the base class inflates the layout in onCreate. Each action view first
 * dismisses the dialog and then calls one method of the listener passed to the constructor, so the
 * caller's action runs after the sheet has started closing.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.prinetia.R;

public class GroupBottomPopup extends BottomPopupView {

    /**
     * Receives the chosen action and is called with no null check, so callers must pass a non-null
     * listener.
     */
    private onChatClickListener listener;
    private RelativeLayout rl_l1;
    private TextView tv_delete;
    private TextView btn_login;
    private LinearLayout ll_l1;

    public GroupBottomPopup(Context context, GroupBottomPopup.onChatClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_group;
    }
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }
    /**
     * Must run after super.onCreate, because findViewById finds the inflated popup_group views
     * only from then on. tv_delete only dismisses, while rl_l1, ll_l1 and btn_login lead to
     * Customer, SaveImag and RuGroup.
     */
    private void initView() {
        rl_l1 = findViewById(R.id.rl_l1);
        ll_l1 = findViewById(R.id.ll_l1);
        btn_login = findViewById(R.id.btn_login);
        tv_delete = findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }); rl_l1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.Customer();
            }
        });
        ll_l1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.SaveImag();
            }
        }); btn_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.RuGroup();
            }
        });
    }
    public interface onChatClickListener {
        void RuGroup();

        void Customer();

        void SaveImag();
    }
}

/*
 * Shows a bottom popup with three actions. One only dismisses; the other two dismiss and then call
 * onsginZhanghao or onsginPhone on the given listener. The listener type is SexBottomPopup's
 * interface, not the one declared here, and the content uses the popup_sex layout.
 */
package com.prinetia.util.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.prinetia.R;

@SuppressLint("ViewConstructor")
public class TimePopup extends BottomPopupView {
    private TextView tv_delete, tv_sgin_zhanghao, tv_sgin_phone;
    private SexBottomPopup.onChatClickListener listener;


    public TimePopup(@NonNull Context context, SexBottomPopup.onChatClickListener listener) {
        super(context);
        // Stored without a check, so a null listener fails on either sign action.
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_sgin_zhanghao = findViewById(R.id.tv_sgin_zhanghao);
        tv_sgin_phone = findViewById(R.id.tv_sgin_phone);
        tv_delete = findViewById(R.id.tv_delete);

        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_sgin_zhanghao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is started before the callback runs.
                dialog.dismiss();
                listener.onsginZhanghao();
            }
        });

        tv_sgin_phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onsginPhone();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at 65% of the window height. For a 2000 px window that is (int) 1300.0 =
        // 1300 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sex;
    }

    public interface onChatClickListener {
        void onsginPhone();

        void onsginZhanghao();
    }
}

/*
 * Shows a bottom sheet with three buttons. tv_delete only dismisses it, while tv_sgin_zhanghao and
 * tv_sgin_phone dismiss it and then call onsginZhanghao or onsginPhone on the listener given to
 * the constructor.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.prinetia.R;

public class SexBottomPopup extends BottomPopupView {

    private TextView tv_delete,tv_sgin_zhanghao,tv_sgin_phone;

    private onChatClickListener listener;
    public SexBottomPopup(Context context, onChatClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_sgin_zhanghao= findViewById(R.id.tv_sgin_zhanghao);
        tv_sgin_phone= findViewById(R.id.tv_sgin_phone);
        tv_delete= findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sgin_zhanghao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, and listener is called without a null
                // check.
                dialog.dismiss();
                listener.onsginZhanghao();
            }
        });
        tv_sgin_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onsginPhone();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Height cap is 65% of the window height, truncated: 1280 px becomes 832 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    /**
     * Implemented by the caller; each method fires once per tap on its button.
     */
    public interface onChatClickListener{
        void onsginZhanghao();
        void onsginPhone();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sex;
    }
}

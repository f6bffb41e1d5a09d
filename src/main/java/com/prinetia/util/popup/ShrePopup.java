/*
 * Shows a bottom sheet with a cancel button and two share buttons. The share buttons dismiss the
 * sheet and then call onsginWeixin or onsginCircle, passing no image, unlike RemindShrePopup.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.prinetia.R;

public class ShrePopup extends BottomPopupView {

    private TextView tv_diss,tv_share_weixin,tv_pengyouquan;

    private onChatClickListener listener;
    public ShrePopup(Context context, onChatClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_diss= findViewById(R.id.tv_diss);
        tv_share_weixin= findViewById(R.id.tv_share_weixin);
        tv_pengyouquan= findViewById(R.id.tv_pengyouquan);
        tv_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then notifies; the listener from the constructor is called without
                // a null check.
                dialog.dismiss();
                listener.onsginWeixin();
            }
        });

        tv_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onsginCircle();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // 65% of the window height, truncated: a 1000 px window gives 650 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    /**
     * Passed to the constructor; each method maps to exactly one share button.
     */
    public interface onChatClickListener{
        void onsginWeixin();
        void onsginCircle();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share;
    }
}

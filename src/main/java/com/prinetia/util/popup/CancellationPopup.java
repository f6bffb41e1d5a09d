/*
 * Shows a centered dialog with one button whose tap is forwarded to the onCancelltionClickListener
 * given to the constructor.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.prinetia.R;

public class CancellationPopup extends CenterPopupView {
    private TextView btn_diss;
    private onCancelltionClickListener listener;
    private Context context;

    public CancellationPopup(Context context, onCancelltionClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        btn_diss = findViewById(R.id.btn_diss);

        btn_diss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup does not dismiss itself here, so closing it is up to the listener's
                // diss implementation.
                listener.diss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_cancelltion;
    }

    /**
     * Single callback, invoked on each tap of btn_diss.
     */
    public interface onCancelltionClickListener {

        void diss();
    }
}

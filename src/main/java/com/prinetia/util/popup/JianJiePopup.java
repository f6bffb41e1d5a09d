/*
 * Bottom sheet that shows the text given to its constructor in tv_name, may take up to 85% of the
 * window height, and closes when tv_diss is tapped.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.prinetia.R;

/**
 * 简介
 */

public class JianJiePopup extends BottomPopupView {
    private TextView tv_diss;
    private String name;
    private TextView tv_name;

    public JianJiePopup(Context context, String name) {
        super(context);
        this.name = name;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tv_diss = findViewById(R.id.tv_diss);
        tv_name = findViewById(R.id.tv_name);
        // Set in onCreate rather than in the constructor, because the views exist only after
        // super.onCreate inflates item_jianjie.
        tv_name.setText(name);
        tv_diss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_jianjie;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }


}

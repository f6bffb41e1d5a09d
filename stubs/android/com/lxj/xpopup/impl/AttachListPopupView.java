// Stand-in for XPopup 2.x (com.lxj.xpopup): the list popup of XPopup.Builder.asAttachList.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * A plain list of texts placed below atView, or above it when atView is in the lower half of the
 * screen. Tapping an item closes the popup and reports the item.
 */
public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(data[i]);
            item.setTextColor(Color.BLACK);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            if (iconIds != null) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This dismisses before telling the listener, and calls the listener without a
                    // null check, so a null listener throws here; XPopup checks for null and then
                    // dismisses only when automatic dismissal is on.
                    dismiss();
                    selectListener.onSelect(position, data[position]);
                }
            });
            list.addView(item);
        }
        addView(list);
    }

    @Override
    protected void placeWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View atView = popupInfo.atView;
        if (atView == null) {
            window.setGravity(Gravity.CENTER);
            return;
        }
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        int windowHeight = XPopupUtils.getWindowHeight(getContext());
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = location[0];
        if (location[1] < windowHeight / 2) {
            params.gravity = Gravity.TOP | Gravity.START;
            params.y = location[1] + atView.getHeight();
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.START;
            params.y = windowHeight - location[1];
        }
        window.setAttributes(params);
    }
}

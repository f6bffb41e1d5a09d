/*
 * A centred grey text view used as a list's empty state. It is built only in code, since it has no
 * AttributeSet constructor.
 */
package com.prinetia.util;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text a list shows when it has no items.
 */
public class RecyclerEmptyView extends AppCompatTextView {

    public RecyclerEmptyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 40 dp in pixels, for example 120 px at density 3.
        int padding = (int) (40 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(0xFF999999);
    }

    public void setEmptyContent(String content) {
        setText(content);
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the text header above the content.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A line of text above the content telling the state of the pull.
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onPull(false);
    }

    /** Called by SmartRefreshLayout while the user pulls. */
    public void onPull(boolean farEnough) {
        setText(farEnough ? "释放立即刷新" : "下拉可以刷新");
    }

    /** Called by SmartRefreshLayout when the refresh starts. */
    public void onRefreshing() {
        setText("正在刷新...");
    }
}

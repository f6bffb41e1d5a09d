// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the text footer below the content.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A line of text below the content telling the state of the pull.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onPull(false);
    }

    /** Called by SmartRefreshLayout while the user pulls. */
    public void onPull(boolean farEnough) {
        setText(farEnough ? "释放立即加载" : "上拉加载更多");
    }

    /** Called by SmartRefreshLayout when loading starts. */
    public void onLoading() {
        setText("正在加载...");
    }
}

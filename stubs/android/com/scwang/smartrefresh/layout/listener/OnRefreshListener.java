// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the pull-down callback.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a refresh starts.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

/*
 * Lists the user's transaction records in a paged RecyclerView with pull-to-refresh and load-more.
 * initView sets up the adapter and both gestures, and both of them go through loadRecords. pageNum
 * is the shared cursor: refresh resets it to 1, and it advances only after a non-empty page is
 * applied. Each response is decrypted and parsed into OrderRecordBean; page 1 replaces the list,
 * and later pages are appended while the server's total exceeds the rows already held.
 */
package com.prinetia.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.OrderRecordBean;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.RecyclerEmptyView;
import com.prinetia.util.recycleview.RecyclerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 交易记录
 */
public class OrederRecordsActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Next page to request, starting at 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private CommonRecyclerAdapter<OrderRecordBean.RecordListBean> mAdapter;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_order_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("交易记录");
        initAdapter();
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh and load-more share loadRecords; only refresh resets pageNum first.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            loadRecords();
        }).setOnLoadMoreListener(refreshLayout -> loadRecords());
        // Loads the first page straight away, without waiting for a gesture.
        loadRecords();
    }

    @Override
    protected void initData() {
        getData();
    }



    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<OrderRecordBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder viewHodler, int position, OrderRecordBean.RecordListBean bean) {
                viewHodler.setText(R.id.tv_name, bean.getName());
                viewHodler.setText(R.id.tv_time, bean.getCreateTime());
                viewHodler.setText(R.id.tv_number, bean.getVirtualCuurency());
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_order_records;
            }
        };
        // A vertical linear layout manager is set before the adapter is attached.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
    }



    public void loadRecords() {
        BaseParams baseParams = new BaseParams();
        // pageIndex takes the current pageNum, so load-more asks for the page after the last one
        // applied.
        baseParams.put("pageIndex", pageNum);
        baseParams.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://server.example/samebWebapp/sameb/app/personal_center/transactionRecord", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNotEmpty(result)) {
                    OrderRecordBean bean = GsonUtil.GsonToBean(result, OrderRecordBean.class);
                    List<OrderRecordBean.RecordListBean> recordList = bean.getRecordList();
                    // An empty or missing list leaves both the adapter and pageNum unchanged.
                    if (IsNull.isNotEmpty(recordList)) {
                        int total = bean.getTotal();
                        if (!IsNull.isNotEmpty(recordList) && pageNum == 1) {
                            mAdapter.setNewData(recordList);
                            RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                            recyclerEmptyView.setEmptyContent("还没有任何礼物哦～");
                            mAdapter.setEmptyView(recyclerEmptyView);
                        } else {
                            if (IsNull.isNotEmpty(recordList)) {
                                // Page 1 replaces all data, for example after a refresh, and moves
                                // the cursor to 2.
                                if (pageNum == 1) {
                                    mAdapter.setNewData(recordList);
                                    pageNum = pageNum + 1;
                                } else {
                                    // Appends only while total exceeds the rows held: with total
                                    // 25 and 20 rows the next page is added, but at 30 rows
                                    // further pages are dropped and pageNum stays.
                                    if (total > mAdapter.getData().size()) {
                                        mAdapter.addData(recordList);
                                        pageNum = pageNum + 1;
                                    }
                                }
                            }
                        }
                    }
                    // Both indicators are stopped whichever gesture started the load; this runs
                    // only when the decrypted result is non-empty.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // Stops both indicators on a failed request as well, so neither spinner stays
                // visible.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }


}

/*
 * Shows the blessings the user has received: totals of flowers, cakes and messages plus a paged
 * list of giving records. initData calls getData, which posts encrypted paging parameters and
 * decrypts and parses the reply into GiftMsgBean. The same callback fills the totals, replaces or
 * appends rows, advances pageNum, and attaches the refresh and load-more listeners that call
 * getData again. The total from the reply decides whether another page may be appended.
 */
package com.prinetia.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.GiftMsgBean;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.recycleview.RecyclerManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class GiftMsgActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    RefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_blessing)
    TextView tv_blessing;
    @BindView(R.id.tv_flower)
    TextView tv_flower;
    @BindView(R.id.tv_cake)
    TextView tv_cake;
    //刷新类型
    boolean isRefresh = true;
    /**
     * Holds only the records of the latest response, not the full list; the adapter keeps the
     * accumulated rows.
     */
    private List<GiftMsgBean.GivingBean.RecordListBean> allData;
    private CommonRecyclerAdapter<GiftMsgBean.GivingBean.RecordListBean> mAdapter;
    /**
     * Next page to request: it advances only after a page is shown, and refresh resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("我收到的祝福");
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        initAdapter();
    }

    @Override
    protected void initData() {
        getData();
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<GiftMsgBean.GivingBean.RecordListBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_birthday_msg;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, GiftMsgBean.GivingBean.RecordListBean bean) {
                holder.setText(R.id.tv_name, bean.getUserName());
                holder.setText(R.id.tv_personnumber, bean.getGift());
                holder.setText(R.id.tv_createTime, bean.getCreateTime());

                ImageView iv_img = holder.getView(R.id.iv_img);
                String faceUrl = bean.getFaceUrl();
                if (IsNull.isNotEmpty(faceUrl)) {
                    GlideUtil.loadCircleImage(faceUrl, iv_img);
                }
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void getData() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // The response handler runs on DialogCallback, built with this activity's context.
        OkUtil.postJsonRequest("https://api.birthday.example/samebWebapp/sameb/app/home_page/birthdayDetails", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decryptDdata = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNotEmpty(decryptDdata)) {
                    // The totals on the three labels are refreshed on every successful page, not
                    // only the first.
                    GiftMsgBean giftMsgBean = GsonUtil.GsonToBean(decryptDdata, GiftMsgBean.class);
                    tv_flower.setText("鲜花 " + giftMsgBean.getFlower());
                    tv_cake.setText("蛋糕 " + giftMsgBean.getCake());
                    tv_blessing.setText("祝语 " + giftMsgBean.getBlessing());

                    allData = giftMsgBean.getGiving().getRecordList();
                    total = giftMsgBean.getGiving().getTotal();
                    // An empty first page still goes through setNewData so earlier rows are
                    // cleared.
                    if (!IsNull.isNotEmpty(allData) && pageNum == 1) {
                        mAdapter.setNewData(allData);
                    } else {
                        if (IsNull.isNotEmpty(allData)) {
                            LogUtils.e("长度======" + mAdapter.getData().size());
                            // Page 1 replaces the rows and moves pageNum to 2; later pages append
                            // only while total exceeds the rows shown.
                            if (pageNum == 1) {
                                mAdapter.setNewData(allData);
                                pageNum++;
                            } else if (total > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }

                    // Listeners are set again on each successful non-empty reply, so gestures
                    // reach getData only after the first such reply; refresh stops its indicators
                    // at once, resets to page 1 and reloads.
                    mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        pageNum = 1;
                        getData();
                    }).setOnLoadMoreListener(refreshLayout -> getData());
                }

                // Indicators are stopped after each successful reply, even when the decrypted data
                // is empty.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // On failure the indicators stop and pageNum is left unchanged, so the next load
                // asks for the same page again.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_gift_msg;
    }
}

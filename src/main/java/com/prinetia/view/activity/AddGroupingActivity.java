/*
 * Shows the user's birthday groups in a paged, pull-to-refresh list. Tapping a row returns its
 * name and id to the caller, while the row's edit button and the add button open other screens.
 * initView applies the saved theme image and builds the adapter, and initData then loads the first
 * page. FindgroupMember posts an encrypted page request, decrypts the reply, and either replaces
 * or appends rows. pageNum is shared state: refresh and a returning edit or create screen reset it
 * to 1, and it grows by one after each page that adds rows.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.GroupingBean;
import com.prinetia.common.Common;
import com.prinetia.config.AppConfig;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.recycleview.RecyclerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class AddGroupingActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private CommonRecyclerAdapter<GroupingBean.RecordListBean> mAdapter;
    /**
     * Next page to request. It starts at 1 and is advanced only after a non-empty page has been
     * shown, so a failed or empty load retries the same page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    @BindView(R.id.img_1)
    ImageView img_1;
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The theme key comes from shared preferences. The header image changes only when a theme
        // name is stored.
        String theme = SPUtils.getInstance().getString("theme");
        LogUtils.e("theme======" + theme);
        if (IsNull.isNotEmpty(theme)) {
            img_1.setBackgroundResource(Common.getDrawableId(theme));
        }
        // The adapter must exist before initData's first load delivers rows into it.
        initAdapter();
    }

    @Override
    protected void initData() {
        FindgroupMember();
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<GroupingBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, final int RealPosition, final GroupingBean.RecordListBean item) {
                holder.setText(R.id.tv_name, item.getName());
                TextView tv_bianji = holder.getView(R.id.tv_bianji);
                LinearLayout ll_sousuo = holder.getView(R.id.ll_sousuo);
                // A row whose id is "-1" hides its ll_sousuo block; every other row shows it. The
                // visibility is set both ways because recycled holders keep their previous state.
                if (item.getId().equals("-1")) {
                    ll_sousuo.setVisibility(View.GONE);
                } else {
                    ll_sousuo.setVisibility(View.VISIBLE);
                }
                tv_bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, EditorGroupsActivity.class);
                        // The editor receives an empty groupId for the "-1" row and the real id
                        // otherwise. The group name is always passed.
                        if (item.getId().equals("-1")) {
                            mIntent.putExtra("groupId", "");
                        } else {
                            mIntent.putExtra("groupId", item.getId());
                        }
                        mIntent.putExtra("groupName", item.getName());
                        // The editor's result is handled in onActivityResult, which reloads from
                        // page 1.
                        startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
                    }
                });
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_add_group;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a row ends this screen with RESULT_OK, the name and the raw id. Here the "-1" id
        // is passed unchanged, unlike in the edit button.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<GroupingBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, GroupingBean.RecordListBean item) {
                Intent intent = new Intent();
                intent.putExtra("name", item.getName());
                intent.putExtra("groupId", item.getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-down resets to page 1 before loading. Load-more requests whatever pageNum currently
        // holds.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            FindgroupMember();
        }).setOnLoadMoreListener(refreshLayout -> {
            FindgroupMember();
        });
    }

    //我的生日分组管理
    public void FindgroupMember() {
        BaseParams params = new BaseParams();
        // The server expects the page number under the key pageIndex.
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://api.example/samebWebapp/sameb/app/group/find_page", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The body's data field is an AES-encrypted string. Only non-empty decrypted text
                // is parsed, and only then are the refresh and load-more indicators finished.
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                if (IsNull.isNotEmpty(data)) {
                    GroupingBean bean = GsonUtil.GsonToBean(data, GroupingBean.class);
                    List<GroupingBean.RecordListBean> recordList = bean.getRecordList();
                    int total = bean.getTotal();
                    // An empty first page replaces the list with that empty result and leaves
                    // pageNum at 1, so a later refresh asks for page 1 again.
                    if (!IsNull.isNotEmpty(recordList) && pageNum == 1) {
                        mAdapter.setNewData(recordList);
                    } else {
                        // This braceless if governs the whole if/else below: a non-first page with
                        // no records changes nothing.
                        if (IsNull.isNotEmpty(recordList))

                            if (pageNum == 1) {
                                mAdapter.setNewData(recordList);
                                pageNum += 1;
                            } else {
                                // Example with total 25 and pageSize 10: page 1 shows 10 rows and
                                // sets pageNum to 2. Page 2 adds rows because 25 > 10, giving 20
                                // rows and pageNum 3. Page 3 adds 5 because 25 > 20, giving 25
                                // rows. A later page is skipped because 25 > 25 is false, and
                                // pageNum stays at 4.
                                if (total > mAdapter.getData().size()) {
                                    mAdapter.addData(recordList);
                                    pageNum += 1;
                                }
                            }
                    }
                    // Both calls are made because the same request serves either gesture, and
                    // finishing the one not running has no visible effect.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // After the base callback's error handling, both indicators are ended so the list
                // does not stay in a loading state.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });

    }

    @OnClick({R.id.tv_left, R.id.tv_add_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_add_birthday:
                // Creating a group returns through onActivityResult with the same request code as
                // editing, so both cases reload the list.
                mIntent = new Intent(mContext, NewGroupsActivity.class);
                startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for a RESULT_OK result that carries a non-null Intent. A plain
        // setResult(RESULT_OK) with no data does not refresh.
        if (requestCode == AppConfig.ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    pageNum = 1;
                    FindgroupMember();
                }
            }
        }
    }
}

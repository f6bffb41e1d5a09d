/*
 * Bottom sheet that lists the user's groups so one can be picked, or a new group requested.
 * onCreate binds the title and buttons, starts the group request and then builds the adapter. The
 * reply is decrypted and parsed, and the list gets a leading no-group entry with id -2 and loses
 * entries with id -1. Picking a row or the add button dismisses the sheet and reports through the
 * listener.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.GroupngBean;
import com.prinetia.common.Common;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.recycleview.RecyclerManager;

import java.util.List;

public class GroupingPopup extends BottomPopupView {

    private String Id;
    private TextView tv_quxiao;
    private TextView tv_sure;
    private TextView tv_select;
    private LinearLayout ll_sure;
    private TextView tv_tilte;
    private TextView tv_message;
    /**
     * Gets either the chosen group's id as text with its name, or a request for a new group.
     */
    private onGropuingClickListener listener;
    private Context context;

    public GroupingPopup(Context context, onGropuingClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setText("添加新分组");
        tv_tilte = findViewById(R.id.tv_tilte);
        tv_tilte.setText("分组设置");
        ll_sure = findViewById(R.id.ll_sure);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Started before initAdapter, yet the success handler writes into mAdapter, so this order
        // relies on the reply arriving after initAdapter below has run.
        GroupFindPage();
        tv_quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        initAdapter();
        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onnewgroup();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_remind;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    /**
     * Created in initAdapter and stays empty until GroupFindPage's reply calls setNewData.
     */
    private CommonRecyclerAdapter<GroupngBean.RecordListBean> mAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Each row shows the group name. The row at the adapter's currentItem gets the select colour
     * and a visible tv_select, and every other row gets the normal colour with tv_select hidden. A
     * click marks that row current, redraws, dismisses the sheet and reports the item.
     */
    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<GroupngBean.RecordListBean>() {

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, GroupngBean.RecordListBean item) {
                holder.setText(R.id.tv_name, item.getName());
                tv_select = holder.getView(R.id.tv_select);
                tv_message = holder.getView(R.id.tv_name);
                if (currentItem == position) {
                    tv_message.setTextColor(Common.getColor(R.color.select_color));
                    tv_select.setVisibility(View.VISIBLE);
                } else {
                    tv_message.setTextColor(Common.getColor(R.color.textcolor));
                    tv_select.setVisibility(View.GONE);

                }
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_remind;
            }
        };
        RecyclerManager.LinearLayoutManager(context, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<GroupngBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, GroupngBean.RecordListBean item) {
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                // The int id becomes text by concatenation, so picking the no-group entry reports
                // "-2".
                listener.ongroping(item.getId()+"",item.getName());
            }
        });

    }

    /**
     * Asks for page 1 with a page size of 1000, so up to 1000 groups arrive in one call. The
     * params are sent encrypted, and the reply's data field is AES-decrypted before Gson parses
     * it.
     */
    public void GroupFindPage() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", "1");
        params.put("pageSize", "1000");
        OkUtil.postJsonRequest("https://pro.app.example/samebWebapp/sameb/app/group/find_page", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                GroupngBean groupngBean = GsonUtil.GsonToBean(decrypt, GroupngBean.class);
                // A null parse result gives a null list, which the emptiness check below skips,
                // leaving the adapter unchanged.
                List<GroupngBean.RecordListBean> recordList = groupngBean == null ? null : groupngBean.getRecordList();
                // Synthetic first entry with id -2 for choosing no group. It is added only when
                // the server list is non-empty.
                GroupngBean.RecordListBean noGroup = new GroupngBean.RecordListBean();
                noGroup.setId(-2);
                noGroup.setName("不分组");
                if (IsNull.isNotEmpty(recordList)) {
                    recordList.add(0, noGroup);
                    // The loop starts at 1 to keep the inserted entry, and i-- after a removal
                    // re-checks the index the next item moved into. Example: ids [-2, 5, -1, -1,
                    // 7] become [-2, 5, 7].
                    for (int i = 1; i < recordList.size(); i++) {
                        if (recordList.get(i).getId() == -1) {
                            recordList.remove(i--);
                        }
                    }
                    mAdapter.setNewData(recordList);
                }
            }
        });
    }

    /**
     * ongroping receives the id as text and the name. onnewgroup takes no arguments. Both are
     * called after the sheet is dismissed.
     */
    public interface onGropuingClickListener {
        void ongroping(String Id,String name);

        void onnewgroup();
    }

}

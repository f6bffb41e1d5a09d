/*
 * Shows a bottom sheet listing reminder groups fetched from the server, and lets the user pick
 * several and confirm them. The list comes from an encrypted request with type "0", and its
 * decrypted JSON array is parsed into RemindGroupBean items held by the adapter. Row taps change
 * the selection flags on those shared items directly: a type-2 row excludes all others, and any
 * other row deselects the type-2 rows. Confirming gathers the selected ids and names, hands them
 * to the listener and dismisses the sheet. If nothing is selected it shows a toast instead.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.RemindGroupBean;
import com.prinetia.common.Common;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;
import com.prinetia.util.recycleview.RecyclerManager;

import java.util.List;

public class RemindPopup extends BottomPopupView {

    private RecyclerView mRecyclerView;
    private CommonRecyclerAdapter<RemindGroupBean> mAdapter;
    /**
     * tv_select and tv_message are overwritten on every bind, so they only point at the most
     * recently bound row's views. They are used only inside onBind.
     */
    private TextView tv_quxiao,tv_select,tv_message;
    private LinearLayout ll_sure;
    private onChatClickListener listener;
    private Context context;
    private boolean isFollow;
    public RemindPopup(Context context, onChatClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_quxiao = findViewById(R.id.tv_quxiao);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // The adapter is created before the request so that the success callback has an adapter to
        // fill.
        initAdapter();
        RemindGroupMember();
        tv_quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ll_sure = findViewById(R.id.ll_sure);
        ll_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelCollect();
            }
        });
    }

    private void initAdapter() {
        //分类adapter
        mAdapter = new CommonRecyclerAdapter<RemindGroupBean>() {
            @Override
            public int setLayoutId(int type) {
                return R.layout.item_remind;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, final int position, final RemindGroupBean item) {
                holder.setText(R.id.tv_name, item.getName());
                tv_select = holder.getView(R.id.tv_select);
                tv_message = holder.getView(R.id.tv_name);
                if (item.isSelect()){
                    tv_message.setTextColor(Common.getColor(R.color.select_color));
                    tv_select.setVisibility(View.VISIBLE);
                }else {
                    tv_message.setTextColor(Common.getColor(R.color.textcolor));
                    tv_select.setVisibility(View.GONE);
                }
                // type is captured per row so the click handler knows which exclusion rule applies
                // to the tapped item.
                int type = item.getType();
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<RemindGroupBean> list = mAdapter.getData();
                        // type 2 excludes every other selection
                        if (type == 2){
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setSelect(false);
                            }
                        }else {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getType() == 2){
                                    list.get(i).setSelect(false);
                                }
                            }
                        }
                        // After the type-2 loop has cleared the tapped item, this toggle turns it
                        // back on. Tapping an already selected type-2 row therefore leaves it
                        // selected.
                        item.setSelect(!item.isSelect());
                        // The flags live on the adapter's own items, so a full rebind is enough to
                        // redraw the colors and check marks.
                        notifyDataSetChanged();
                    }
                });

            }
        };
        //设置要Recyclerview设置一行
        RecyclerManager.LinearLayoutManager(context,mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
    }

    //获取分组列表
    public void RemindGroupMember(){
        BaseParams params = new BaseParams();
        params.put("type","0");
        // The request body is the parameter map in encrypted form, and the reply's data field is
        // decrypted before it is parsed as a list.
        OkUtil.postJsonRequest("https://app.example/samebWebapp/sameb/app/group_member/remind/find_list",params.toEncryptString(),new JsonCallback<ResponseBean<String>>(){
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                List<RemindGroupBean> lists = GsonUtil.jsonToList(decrypt,RemindGroupBean.class);
                // An empty or null list leaves the previously shown groups in place.
                if (IsNull.isNotEmpty(lists)){
                    mAdapter.setNewData(lists);
                }
            }
        });
    }
    /**
     *确认所选的提醒分组
     */
    private void cancelCollect() {
        // With no loaded groups this does nothing, and no toast is shown.
        if (IsNull.isNotEmpty(mAdapter.getData())) {
            //分组的ids
            StringBuilder ids = new StringBuilder();
            //分组的分组名字
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                RemindGroupBean model = mAdapter.getData().get(i);
                // Items with an empty id are skipped even when selected, so they add neither an id
                // nor a name.
                if (IsNull.isNotEmpty(model.getId())) {
                    if (model.isSelect()) {
                        if (ids.length() > 0) {
                            ids.append(",");
                            ids.append(model.getId());
                        } else {
                            ids.append(model.getId());
                        }

                        if (names.length() > 0) {
                            names.append("/");
                            names.append(model.getName());
                        } else {
                            names.append(model.getName());
                        }
                    }

                }
            }
            // Example: if groups with ids 3 and 7 are selected, ids becomes "3,7" and the listener
            // is called. If no group is selected, ids stays empty, the toast is shown and the
            // popup stays open.
            if (IsNull.isNotEmpty(ids.toString())) {
                listener.onchat(ids.toString(),names.toString());
                dialog.dismiss();
            }else {
                T.showShort("请选择您的提醒设置！");
            }
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_remind;
    }

    /**
     * ids are comma-joined and names slash-joined.
     */
    public interface onChatClickListener{
        void onchat(String ids,String names);
    }

}

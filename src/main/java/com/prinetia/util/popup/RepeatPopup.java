/*
 * Shows a bottom sheet listing the entries from DataBean.getRepeatChoices in a vertical
 * RecyclerView, with each row drawn from item_remind. onCreate binds the cancel button, the list
 * and the ll_sure row. It calls initAdapter only after mRecyclerView has been found. getMaxHeight
 * caps the sheet at 65% of the window height.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.bean.DataBean;
import com.prinetia.util.recycleview.RecyclerManager;

public class RepeatPopup extends BottomPopupView {

    private TextView tv_quxiao;
    private RecyclerView mRecyclerView;

    private CommonRecyclerAdapter<DataBean> baseQuickAdapter;
    private TextView tv_select,tv_message;

    private onRepeatClickListener listener;
    private LinearLayout ll_sure;
    private boolean isFollow;

    private Context context;
    public RepeatPopup(Context context, onRepeatClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_quxiao             = findViewById(R.id.tv_quxiao);
        ll_sure               = findViewById(R.id.ll_sure);
        mRecyclerView=findViewById(R.id.mRecyclerView);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the sheet.
                dialog.dismiss();
            }
        });

        initAdapter();
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected int getMaxHeight() {

        // Caps the sheet at 65% of the window height, truncated to int: a 2000 px window gives
        // 1300 px, while 1999 px gives 1299.35, cut to 1299.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }


    /**
     * Must run after mRecyclerView is looked up in onCreate, since it sets the layout
     * manager and adapter on that view.
     */
    private void initAdapter() {
        // onBind runs for each row as it is bound and reassigns tv_select and tv_message to that
        // row's views, so afterwards they refer to the most recently bound row.
        baseQuickAdapter=new CommonRecyclerAdapter<DataBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int pos, DataBean itemData) {
                tv_select = holder.getView(R.id.tv_select);
                tv_message = holder.getView(R.id.tv_name);
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_remind;
            }
        };
        // RecyclerManager receives the view and VERTICAL orientation; the adapter is then attached
        // and filled from getRepeatChoices.
        RecyclerManager.LinearLayoutManager(context, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setNewData(DataBean.getRepeatChoices());
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DataBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, DataBean item) {

            }
        });
    }


    /**
     * Callback type taken by the constructor; onrepeat carries no arguments.
     */
    public interface onRepeatClickListener{
        void onrepeat();
    }

    @Override
    protected int getImplLayoutId() {
        // Holds tv_quxiao, ll_sure and mRecyclerView, which onCreate looks up.
        return R.layout.popup_remind;
    }
}

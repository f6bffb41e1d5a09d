/*
 * Lets the user pick a skin from a three-column grid, previews it on the header image, and posts
 * the choice to the server before saving it locally. initView builds the adapter and paints the
 * header from the skin already stored under the "theme" preference key. Tapping a cell makes it
 * the adapter's current item and refreshes the grid. onBind then records the skin id in ThemId and
 * swaps the header, so ThemId is set only as a side effect of binding. The confirm button sends
 * ThemId through UpdateUser, which stores it and closes the screen once the server reports
 * success.
 */
package com.prinetia.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.DataBean;
import com.prinetia.common.Common;
import com.prinetia.config.AppCode;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;
import com.prinetia.util.recycleview.RecyclerManager;

public class ThemeActivity extends BaseActivity {


    private CommonRecyclerAdapter<DataBean> mAdapter;
    /**
     * Skin id of the selected cell, written by onBind and read by the confirm button and
     * UpdateUser. It stays null until onBind has bound a cell at the current position, and until
     * then the confirm button shows a prompt instead of posting.
     */
    private String ThemId;

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_theme;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initAdapter();
        String theme = SPUtils.getInstance().getString("theme");
        // Shows the stored skin on the header before any selection is made. Common.getDrawableId
        // turns the saved string, such as the "skin_newyear" that UpdateUser writes, into a
        // drawable id.
        img_backet.setBackgroundResource(Common.getDrawableId(theme));
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_add_birthday)
    TextView tv_add_birthday;
    @BindView(R.id.tv_left)
    TextView tv_left;

    /**
     * Named img_backet here but bound to R.id.img_1 of the activity layout. It is the header
     * preview that onBind repaints, separate from the img_1 inside each grid item.
     */
    @BindView(R.id.img_1)
    ImageView img_backet;

    @OnClick({R.id.tv_add_birthday, R.id.tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_add_birthday:

                // Without a bound selection there is nothing to send, so the user is asked to pick
                // a theme instead.
                if (IsNull.isNotEmpty(ThemId)) {
                    UpdateUser();
                } else {
                    T.showShort("请选择您喜欢的主题！");
                }
                break;
        }
    }

    private void initAdapter() {

        mAdapter = new CommonRecyclerAdapter<DataBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_theme;
            }

            @Override
            protected void onBind(RecyclerViewHolder viewHolder, int position, DataBean item) {
                // 绑定数据

                ImageView img_1 = viewHolder.getView(R.id.img_1);
                TextView tv_name = viewHolder.getView(R.id.tv_name);
                RelativeLayout rl_background = viewHolder.getView(R.id.rl_background);

                // Only positions 0 and 1 get an image, a caption and the white card here. Cells at
                // other positions are not filled in by this code.
                if (position == 0) {

                    GlideUtil.loadImg(R.mipmap.aa, img_1);
                    tv_name.setText("同一天生日");
                    rl_background.setBackgroundResource(R.drawable.bg_theme_white_corners_8dp);
                } else if (position == 1) {
                    GlideUtil.loadImg(R.mipmap.bb, img_1);
                    tv_name.setText("新春快乐");
                    rl_background.setBackgroundResource(R.drawable.bg_theme_white_corners_8dp);
                }


                // The check mark shows on the cell matching the adapter's current item. Because
                // the click handler calls notifyDataSetChanged, every visible cell is rebound and
                // the previous mark is hidden.
                boolean show = position == getCurrentItem();
                viewHolder.setVisible(R.id.img_ok, show);

                // Binding the selected cell also chooses the skin: position 1 gives "skin_newyear"
                // and position 0 gives "skin_birthday", each with a red card that overrides the
                // white one and a matching header. For example, tapping the second cell sets
                // current item 1, the rebind runs this branch, and ThemId becomes "skin_newyear".
                if (position == getCurrentItem()) {
                    if(position == 1){
                        ThemId = "skin_newyear";
                        img_backet.setBackgroundResource(R.mipmap.skin_newyear);

                        rl_background.setBackgroundResource(R.drawable.bg_theme_red_corners_8dp);
                    }else if(position == 0){
                        ThemId = "skin_birthday";
                        rl_background.setBackgroundResource(R.drawable.bg_theme_red_corners_8dp);
                        img_backet.setBackgroundResource(R.mipmap.skin_birthday);
                    }
                }

            }
        };

        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 3, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);

        // Data comes from DataBean.getSkins(). onBind ignores the item itself and works only from
        // the position.
        mAdapter.setNewData(DataBean.getSkins());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DataBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, DataBean data) {

                // This only moves the selection. The full notify makes onBind run again, which
                // updates the check marks, ThemId and the header.
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the chosen skin id as the "theme" parameter, using the body from toEncryptString. On
     * AppCode.True the id is saved under the same key that initView reads, a toast is shown and
     * the screen closes. Any other code does nothing and leaves the user on the page.
     */
    public void UpdateUser() {
        BaseParams params = new BaseParams();
        params.put("theme", ThemId);
        OkUtil.postJsonRequest("https://api.app-host.example/samebWebapp/sameb/app/personal_center/updateUser", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode() == AppCode.True) {

                    SPUtils.getInstance().put("theme", ThemId);
                    T.showShort("编辑成功！");
                    finish();
                }
            }
        });
    }
}

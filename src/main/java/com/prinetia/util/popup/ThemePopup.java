/*
 * Shows a bottom popup with a three-column grid of six theme cards and reports the chosen theme to
 * a listener supplied by the caller. Tapping a card stores its position as the adapter's current
 * item and rebinds the whole list. While the current item is being bound, onBind writes its id,
 * color and name into this popup's fields. The confirm area reads those fields, passes them to the
 * listener and dismisses. The fields only hold a choice after the current item has been bound at
 * least once.
 */
package com.prinetia.util.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.bean.DataBean;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.recycleview.RecyclerManager;

@SuppressLint("ViewConstructor")
public class ThemePopup extends BottomPopupView {
    private TextView tv_quxiao, tv_sure, tv_select, tv_message;
    private RecyclerView mRecyclerView;
    private CommonRecyclerAdapter<DataBean> mAdapter;

    /**
     * Only the confirm click calls this. It is stored without a check, so a null listener fails
     * when confirm is tapped.
     */
    private onThemeClickListener listener;

    private LinearLayout ll_sure;
    /**
     * ThemId, ThemName and ThemeColor are written only by onBind for the current item and read by
     * the confirm click. They stay null until that item has been bound.
     */
    private String ThemId;
    private Context context;
    private String ThemName, ThemeColor;

    /**
     * Receives the id string, the name text shown on the card and the color string of the selected
     * theme.
     */
    public interface onThemeClickListener {
        public void onTheme(String ThemId, String ThemName, String ThemeColor);
    }

    public ThemePopup(@NonNull Context context, onThemeClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_sure = findViewById(R.id.tv_sure);
        ll_sure = findViewById(R.id.ll_sure);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        // Cancel dismisses without calling the listener.
        tv_quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Sends whatever the last bind of the current item stored, then dismisses.
        ll_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTheme(ThemId, ThemName, ThemeColor);
                dialog.dismiss();
            }
        });

        // Called after the views are found, because initAdapter uses mRecyclerView.
        initAdapter();
    }


    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<DataBean>() {
            @SuppressLint("NewApi")
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_theme;
            }

            @SuppressLint("NewApi")
            @Override
            protected void onBind(RecyclerViewHolder holder, final int position, final DataBean entity) {
                final ImageView img_1 = holder.getView(R.id.img_1);


                final RelativeLayout rl_background = holder.getView(R.id.rl_background);
                final TextView tv_name = holder.getView(R.id.tv_name);


                // Each branch sets the card's image, name and normal background. Positions above 5
                // match no branch.
                if (position == 0) {

                    GlideUtil.loadImg(R.mipmap.aa, img_1);
                    tv_name.setText("同一天生日");
                    rl_background.setBackgroundResource(R.drawable.bg_theme_white_corners_8dp);

                } else if (position == 1) {
                    GlideUtil.loadImg(R.mipmap.bb, img_1);
                    tv_name.setText("新春快乐");
                    rl_background.setBackgroundResource(R.drawable.bg_theme_white_corners_8dp);

                } else if (position == 2) {

                    GlideUtil.loadImg(R.mipmap.cc, img_1);
                    tv_name.setText("合家欢乐");
                    rl_background.setBackgroundResource(R.drawable.bg_theme_fen_corners_8dp);
                } else if (position == 3) {
                    GlideUtil.loadImg(R.mipmap.dd, img_1);
                    tv_name.setText("心心相印");
                    rl_background.setBackgroundResource(R.drawable.bg_theme_yellow_corners_8dp);
                } else if (position == 4) {
                    GlideUtil.loadImg(R.mipmap.ee, img_1);
                    tv_name.setText("蒸蒸日上");
                    rl_background.setBackgroundResource(R.drawable.bg_theme_gree_corners_8dp);
                } else if (position == 5) {
                    GlideUtil.loadImg(R.mipmap.ff, img_1);
                    tv_name.setText("做幸福的人");
                    rl_background.setBackgroundResource(R.drawable.bg_theme_fenn_corners_8dp);
                }


                // This runs after the normal background has been set. The selected card's
                // background replaces it, and any other card goes back to its normal background
                // when it is rebound.
                holder.setVisible(R.id.img_ok, position == mAdapter.getCurrentItem());
                // Example: after a tap on the fourth card, position 3 equals the current item.
                // ThemId and ThemeColor take that card's values, and the card gets the red3
                // background.
                if (position == mAdapter.getCurrentItem()) {
                    if (position == 1) {
                        ThemId = "skin_newyear";
                        ThemeColor = "#FFFFFF";
                        rl_background.setBackgroundResource(R.drawable.bg_theme_red_corners_8dp);
                    } else if (position == 2) {
                        ThemId = "skin_hejiahuanle";
                        ThemeColor = "#FFD9CB";
                        rl_background.setBackgroundResource(R.drawable.bg_theme_red2_corners_8dp);
                    } else if (position == 3) {
                        ThemId = "skin_xinxinxiangyin";
                        ThemeColor = "#FFE78C";
                        rl_background.setBackgroundResource(R.drawable.bg_theme_red3_corners_8dp);
                    } else if (position == 4) {
                        ThemId = "skin_zhengzrishang";
                        ThemeColor = "#EDD1FF";
                        rl_background.setBackgroundResource(R.drawable.bg_theme_red4_corners_8dp);
                    } else if (position == 5) {
                        ThemId = "skin_xingfuderen";
                        ThemeColor = "#FFDBDD";
                        rl_background.setBackgroundResource(R.drawable.bg_theme_red5_corners_8dp);
                    } else if (position == 0) {
                        ThemId = "skin_birthday";
                        ThemeColor = "#FFFFFF";
                        rl_background.setBackgroundResource(R.drawable.bg_theme_red_corners_8dp);
                    }

                    // Read from the text set earlier in this same bind, so the name matches the
                    // card at this position.
                    ThemName = tv_name.getText().toString().trim();

                }

            }
        };

        // Three columns, vertical.
        RecyclerManager.GridLayoutManager(context, mRecyclerView, 3, RecyclerView.VERTICAL);

        mRecyclerView.setAdapter(mAdapter);
        // DataBean.getThemes supplies the list, but each card's content comes from its position,
        // not from the item.
        mAdapter.setNewData(DataBean.getThemes());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DataBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, DataBean item) {
                // notifyDataSetChanged rebinds every card. That hides the old check mark and
                // rewrites the fields for the new current item.
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Content layout that holds the cancel, confirm and grid views found in onCreate.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_theme;
    }
}

/*
 * Bottom sheet holding a two-level province and city wheel picker built from province.json.
 * onCreate parses the data into a province list and a parallel list of each province's cities. It
 * then builds the picker inside the fragment_fragment container and shows it at once. Wheel
 * changes store the current province and city codes in fields. The confirm view dismisses the
 * sheet and passes those codes to the listener, or fixed default codes when no province code was
 * set.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.prinetia.R;
import com.prinetia.bean.CitySelectBean;
import com.prinetia.common.Common;
import com.prinetia.util.GetJsonDataUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省份和城市
 */

public class HomeBottomPopup extends BottomPopupView {

    private FrameLayout fragment_fragment;
    private TextView tv_sure;
    private onChatClickListener listener;
    /**
     * Code of the province under the wheel. It stays null until the wheel changes.
     */
    private String provinceCode;
    /**
     * Code of the city under the wheel, or null for a province without cities.
     */
    private String cityCode;
    private Context context;
    private TextView tv_delete;

    public HomeBottomPopup(Context context, HomeBottomPopup.onChatClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tv_delete = findViewById(R.id.tv_delete);
        fragment_fragment = findViewById(R.id.fragment_fragment);
        tv_sure = findViewById(R.id.tv_sure);

        GetJsonDataUtil mGetJsonDataUtil = new GetJsonDataUtil();
        String json = mGetJsonDataUtil.getJson(context, "province.json");
        List<CitySelectBean> mOptions1Items = GsonUtil.jsonToList(json, CitySelectBean.class);
        ArrayList<List<CitySelectBean>> mOptions2Items = new ArrayList<>();
        // Keeps mOptions2Items index-aligned with mOptions1Items. A province without children gets
        // an empty list rather than being skipped, so the options1 index from the picker addresses
        // both lists.
        for (int i = 0; i < mOptions1Items.size(); i++) {//遍历省份
            List<CitySelectBean> cityList = mOptions1Items.get(i).getChildren();//该省的城市列表（第二级）
            if (IsNull.isNotEmpty(cityList)) {
                mOptions2Items.add(cityList);
            } else {
                mOptions2Items.add(new ArrayList<CitySelectBean>());
            }
        }
        final OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {//返回的分别是三个级别的选中位置
                // options1 indexes mOptions2Items directly because both lists were built in the
                // same order. A province with no cities shows a short toast instead.
                List<CitySelectBean> cityList = mOptions2Items.get(options1);//该省的城市列表（第二级）
                if (IsNull.isNotEmpty(cityList)) {
                    CitySelectBean city = cityList.get(options2);
                } else {
                    T.showShort("暂无二级类型,请重新选择");
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
            }
        })
                .setOutSideCancelable(false)
                .setDividerColor(Common.getColor(R.color.white))
                .setBgColor(Common.getColor(R.color.white))
                .setOutSideColor(Common.getColor(R.color.transparent))
                .setTitleBgColor(Common.getColor(R.color.white))
                .setDecorView(fragment_fragment)
                .setContentTextSize(20)
                .isRestoreItem(true)
                .isDialog(false)//是否显示为对话框样式
                .isCenterLabel(false)//是否只显示中间的label文字
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // The codes are updated only when the wheel selection changes, so they
                        // stay null until the user moves it. A province without cities gives no
                        // city code.
                        provinceCode = mOptions1Items.get(options1).getCode();
                        // Looks up cities by the same options1 index. For a province without
                        // cities, options2 is not read, so get is never called on an empty list.
                        List<CitySelectBean> cityList = mOptions2Items.get(options1);
                        cityCode = IsNull.isNotEmpty(cityList) ? cityList.get(options2).getCode() : null;
                    }
                })
                .build();
        // Only two levels of data are supplied, so options3 in the callbacks carries nothing used
        // here.
        pvOptions.setPicker(mOptions1Items, mOptions2Items);
        // Shown at once inside fragment_fragment, set as the decor view with isDialog(false), so
        // the wheel sits within this sheet rather than in a separate dialog.
        pvOptions.show();
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Falls back to the fixed codes when the wheel was never moved, since only the
                // change listener sets provinceCode. When provinceCode is set, cityCode may still
                // be null.
                if (IsNull.isNotEmpty(provinceCode)) {
                    listener.cityCode(provinceCode, cityCode);
                } else {
                    listener.cityCode("11", "1101");
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_town;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    /**
     * Receives a province code and a city code. The city code can be null.
     */
    public interface onChatClickListener {
        void cityCode(String provinceCode, String cityCode);
    }

}

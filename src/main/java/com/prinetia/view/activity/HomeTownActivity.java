/*
 * Shows a two-level picker of provinces and their child entries inside this page's frame layout,
 * built from province.json, and passes the chosen codes on to ChooseSexActivity. initData keeps
 * the "date" and "status" extras of the launching Intent. The picker's change listener stores
 * provinceCode and cityCode each time a wheel moves. The rl_next click handler reads those fields,
 * along with date and status, and sends fixed default codes while provinceCode is still empty.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.bean.CitySelectBean;
import com.prinetia.common.Common;
import com.prinetia.util.GetJsonDataUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;

import java.util.ArrayList;
import java.util.List;

public class HomeTownActivity extends BaseActivity {

    private int mProvincePosition = 0;
    private int citys;
    private int areas;
    private String date;
    private String status;
    private String provinceCode;
    private String cityCode;


    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    /**
     * Frame the picker is attached into through setDecorView, so the wheels appear as part of the
     * page.
     */
    @BindView(R.id.fragment_fragment)
    FrameLayout fragment_fragment;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_hometown;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each top-level entry becomes one row of the first column, and its children become the
        // matching second column.
        List<CitySelectBean> allData = GsonUtil.jsonToList(new GetJsonDataUtil().getJson(mContext, "province.json"), CitySelectBean.class);
        // options2Items stays index-aligned with allData: slot i holds province i's children, or
        // an empty list when it has none. For example, three provinces where the second has no
        // children give [[...], [], [...]], so options2Items.get(options1) stays in range for
        // every first-column position.
        final List<List<CitySelectBean>> options2Items = new ArrayList<>();
        for (int i = 0; i < allData.size(); i++) {
            List<CitySelectBean> children = allData.get(i).getChildren();
            if (IsNull.isNotEmpty(children)) {
                options2Items.add(children);
            } else {
                options2Items.add(new ArrayList<>());
            }
        }

        /**
         * 省市下拉选择
         */
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes allData and options2Items alike. An empty list here means the
                // chosen province has no second level, so a toast asks the user to pick again.
                List<CitySelectBean> cities = options2Items.get(options1);
                if (IsNull.isNotEmpty(cities)) {
                    CitySelectBean bean = cities.get(options2);

                } else {
                    T.showShort("暂无二级类型,请重新选择");
                }

            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {

            }
        })
                .setOutSideCancelable(false)//点击或滑动外部边界不消失
                .setDecorView(fragment_fragment)
                .setContentTextSize(18)
                .isRestoreItem(true)
                .isDialog(false)
                .setOutSideColor(Common.getColor(R.color.transparent))
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int option1, int option2, int options3) {
                        provinceCode = allData.get(option1).getCode();
                        // Reads the children from allData directly rather than from options2Items.
                        cityCode = allData.get(option1).getChildren().get(option2).getCode();
                        LogUtils.e("code=======" + provinceCode);
                        LogUtils.e("code1=======" + cityCode);
                    }
                })
                .build();
        // Passing two lists gives the picker exactly two columns. It is shown at once, so the
        // wheels are visible as soon as the page opens.
        pvOptions.setPicker(allData, options2Items);//添加数据源
        pvOptions.show();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both values are only passed through to ChooseSexActivity unchanged, and each is null
            // when its extra is absent.
            date = intent.getStringExtra("date");
            status = intent.getStringExtra("status");
        }
    }

    @OnClick({R.id.rl_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_next:
                mIntent = new Intent(mContext, ChooseSexActivity.class);
                mIntent.putExtra("date", date);
                LogUtils.e("传过去的date====="+date);
                mIntent.putExtra("status", status);
                // Only provinceCode is tested, and cityCode is sent as stored alongside it. When
                // no wheel change has been recorded, the pair "1101"/"11" is sent instead.
                if (IsNull.isNotEmpty(provinceCode)) {
                    mIntent.putExtra("cityCode", cityCode);
                    mIntent.putExtra("provinceCode", provinceCode);
                } else {
                    mIntent.putExtra("cityCode", "1101");
                    mIntent.putExtra("provinceCode", "11");
                }
                startActivity(mIntent);
                break;
        }
    }


}

/*
 * Shows a city picker made of grouped rows. Each row holds a key label and a nested three-column
 * grid of cities. initData puts a "current city" group built from the intent extras into
 * cityBeans. FindCity then appends the groups the server returns to the same list. Tapping a city
 * that has a code returns its code and name as the result, saves both in SPUtils and closes the
 * screen. initData calls mAdapter, which initAdapter creates inside initView, so initView must run
 * first.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseActivity;
import com.prinetia.bean.CityBean;
import com.prinetia.common.Common;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.SideIndexBar;
import com.prinetia.util.recycleview.RecyclerManager;
import com.zaaach.citypicker.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

//选择城市
public class SelectCityActivity extends BaseActivity {


    @BindView(R.id.cp_overlay)
    TextView mOverlayTextView;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar mIndexBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private  CommonRecyclerAdapter<CityBean> mAdapter;
    /**
     * The list always starts with the local current-city group at index 0; server groups are
     * appended after it.
     */
    private List<CityBean> cityBeans = new ArrayList<>();

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getIntent() is not null-checked here. Missing extras give null, which falls into the
        // "定位" branch.
        String city = intent.getStringExtra("cityName");
        String cityCode = intent.getStringExtra("cityCode");
        CityBean cityBean = new CityBean();
        // This key is shown as the group's label in tv_key.
        cityBean.setKey("当前城市");
        CityBean.CityList cityList = new CityBean.CityList();
        // When IsNull.isNotEmpty(city) is false, a "定位" entry is shown with no code set.
        // Picking it does nothing, as it names no city.
        if (IsNull.isNotEmpty(city)){
            cityList.setName(city);
            cityList.setCode(cityCode);
        }else {
            cityList.setName("定位");
        }

        List<CityBean.CityList> lists = new ArrayList<>();
        lists.add(cityList);
        cityBean.setList(lists);
        cityBeans.add(cityBean);
        // Shown at once, so the entry stays pickable when the city list can't be had.
        mAdapter.setNewData(cityBeans);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("选择城市");
        initAdapter();
        // 索引表设置向上偏移的距离
        mIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(mContext));
        // The bar reports a letter and a position, and the outer list scrolls straight to that
        // position.
        mIndexBar.setOverlayTextView(mOverlayTextView)
                .setOnIndexChangedListener((letter, position)-> mRecyclerView.scrollToPosition(position));

        //获取城市列表数据
        FindCity();
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<CityBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, CityBean bean) {
                // Row 0 is the local group and row 1 is the first server group. Only these two
                // show a left icon; every later row hides it.
                if (position == 0){
                    holder.setVisible(R.id.img_left,true);
                    holder.setImageDrawable(R.id.img_left,   Common.getDrawable(R.mipmap.positioning_now));


                }else if (position == 1){
                    holder.setVisible(R.id.img_left,true);
                    holder.setImageDrawable(R.id.img_left,   Common.getDrawable(R.mipmap.positioning_city));

                }else {
                    holder.setVisible(R.id.img_left,false);
                }
                holder.setText(R.id.tv_key,bean.getKey());

                // Each bind builds a new inner adapter for the row's own city list, so recycled
                // rows never keep another group's cities.
                RecyclerView recyclerView = holder.getView(R.id.itemRecyclerView);

                List<CityBean.CityList> list = bean.getList();
                CommonRecyclerAdapter<CityBean.CityList> adapter = new CommonRecyclerAdapter<CityBean.CityList>(list) {
                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, CityBean.CityList city) {
                        holder.setText(R.id.tv_city,city.getName());


                    }

                    @Override
                    public int setLayoutId(int viewType) {
                        return R.layout.item_city_item;
                    }
                };
                // The inner grid has 3 columns; for example, 7 cities take 3 rows.
                RecyclerManager.GridLayoutManager(mContext,recyclerView,3,RecyclerView.VERTICAL);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<CityBean.CityList>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position, CityBean.CityList data) {
                        // An entry with no code is ignored, which is what keeps the placeholder
                        // "定位" entry from being returned.
                        if (data.getCode() == null) return;
                        Intent intent = new Intent();
                        intent.putExtra("cityCode",data.getCode());
                        intent.putExtra("cityName",data.getName());
                        // The result is set before finish(), so the caller receives the code and
                        // name. They are also saved for later launches.
                        setResult(RESULT_OK,intent);
                        SPUtils.getInstance().put("cityCode",data.getCode());
                        SPUtils.getInstance().put("cityName",data.getName());
                        finish();
                    }
                });

            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_city_parent;
            }
        };
        // The outer list is vertical, and each of its rows scrolls its own grid.
        RecyclerManager.LinearLayoutManager(mContext,mRecyclerView,RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Posts an empty body and AES-decrypts the data field. Nothing is shown beyond the local entry
     * unless IsNull.isNotEmpty returns true for the result.
     */
    public void FindCity() {
        // The request posts an empty string as its body. DialogCallback is given mContext.
        OkUtil.postJsonRequest("https://pro.server.example/samebWebapp/sameb/app/area/find_all_city","", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNotEmpty(result)){
                  //将json转换为list
                  List<CityBean> cityLists = GsonUtil.jsonToList(result, CityBean.class);

                    // The server groups are appended rather than replacing the list, so the local
                    // group stays first. Calling FindCity again would add the same groups a second
                    // time.
                    cityBeans.addAll(cityLists);
                    mAdapter.setNewData(cityBeans);
                }
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_city_select;
    }
}

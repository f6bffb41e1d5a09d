/*
 * Shows the user's list of birthday reminders and keeps it in step with the server.
 * FindgroupMember posts an encrypted request, decrypts the reply into RemindBean items and hands
 * them to the adapter. The fetch runs in four cases: after initData sets up, when the fragment is
 * shown again, when the value 1 is posted on the LiveDataBus key "BirthdayRemindFragment", and
 * when the add or detail screen returns RESULT_OK with data. initView builds the adapter, and
 * FindgroupMember later fills that same adapter.
 */
package com.prinetia.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseFragment;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.RemindBean;
import com.prinetia.config.AppConfig;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.LiveDataBus;
import com.prinetia.util.recycleview.RecyclerManager;
import com.prinetia.view.activity.AddBirthdayActivity;
import com.prinetia.view.activity.BirthdayRemindMsgActivity;

import java.util.List;

public class BirthdayRemindFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
 /**
  * Created once in initAdapter; FindgroupMember replaces its data wholesale and never appends.
  */
 private CommonRecyclerAdapter<RemindBean> mAdapter;
    /**
     * Overwritten on every row bind, so it holds the label of whichever row was bound last.
     */
    private String Name;
    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // mRecyclerView must already be bound here, because initAdapter sets its layout manager
        // and adapter.
        initAdapter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show/hide transactions do not recreate the fragment, so becoming visible triggers a
        // refetch to pick up changes made elsewhere.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            FindgroupMember();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The observer is tied to this fragment's lifecycle, so it stops receiving values when the
        // fragment is destroyed; only the value 1 triggers a reload.
        LiveDataBus.get().with("BirthdayRemindFragment", Integer.class)
                .observe(BirthdayRemindFragment.this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (integer == 1) {
                            FindgroupMember();
                        }
                    }
                });
        FindgroupMember();
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<RemindBean>() {

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, RemindBean item) {
                // Type "1" marks the user's own entry, which gets the fixed label 我的生日 ("my
                // birthday") instead of a stored name.
                if (item.getType().equals("1")) {
                    holder.setText(R.id.tv_name, "我的生日");
                    Name = "我的生日";
                } else {
                    holder.setText(R.id.tv_name, item.getName());
                    Name = item.getName();
                }
                String birthdayLunar = item.getBirthdayLunar();

                TextView tv_day1 = holder.getView(R.id.tv_day1);
                TextView tv_day2 = holder.getView(R.id.tv_day2);
                RelativeLayout rl_l2 = holder.getView(R.id.rl_l2);
                RelativeLayout rl_l1 = holder.getView(R.id.rl_l1);

                //农历生日
                if(IsNull.isNotEmpty(birthdayLunar)){
                    rl_l2.setVisibility(View.VISIBLE);
                    // The label uses the formatted lunar string, while the raw birthdayLunar value
                    // only decides whether the row is shown.
                    holder.setText(R.id.tv_birthdayLunar,"农历："+item.getBirthdayLunarStr());
                    // A count of 0 reads 今 + 天 ("today"); a count of 5 reads "5" + 天后 ("in 5
                    // days").
                    if (item.getDaysTillLunarBirth() == 0) {
                        holder.setText(R.id.tv_lunarDays, "今");
                        tv_day2.setText("天");
                    } else {
                        holder.setText(R.id.tv_lunarDays, "" + item.getDaysTillLunarBirth());
                        tv_day2.setText("天后");
                    }
                }else {
                    rl_l2.setVisibility(View.GONE);
                }
                //公历生日
                if(IsNull.isNotEmpty(item.getBirthdaySolar())){
                    rl_l1.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_birthdaySolar,"公历："+item.getBirthdaySolar());
                    if (item.getDaysTillSolarBirth() == 0) {
                        holder.setText(R.id.tv_solarDays, "今");
                        tv_day1.setText("天");
                    } else {
                        holder.setText(R.id.tv_solarDays, "" + item.getDaysTillSolarBirth());
                        tv_day1.setText("天后");
                    }
                }else {
                    rl_l1.setVisibility(View.GONE);
                }

            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_birthday_remind;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<RemindBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, RemindBean item) {
                // The detail screen receives the row's id and type and an empty name; it shares
                // the request code with the add screen so that onActivityResult can handle both.
                mIntent = new Intent(mContext, BirthdayRemindMsgActivity.class);
                mIntent.putExtra("id",item.getId());
                mIntent.putExtra("type",item.getType());
                mIntent.putExtra("name","");
                startActivityForResult(mIntent,AppConfig.ACTIVITY_REQUEST_CODE);

            }
        });

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_remind;
    }
    @OnClick({R.id.ll_l1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_l1:
                // This is the only click id handled, and it opens the add-birthday screen for a
                // result.
                mIntent=new Intent(mContext,AddBirthdayActivity.class);
                startActivityForResult(mIntent,AppConfig.ACTIVITY_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs all three conditions: the shared request code, RESULT_OK and a non-null
        // result intent. A cancelled screen leaves the list as it is.
        if (requestCode == AppConfig.ACTIVITY_REQUEST_CODE&& resultCode == Activity.RESULT_OK&&data != null) {
            FindgroupMember();
        }
    }
    public void FindgroupMember() {
        // The request body is BaseParams serialised in encrypted form, and the reply's data field
        // is an encrypted JSON array.
        OkUtil.postJsonRequest("https://api.example/samebWebapp/sameb/app/group_member/find_list", new BaseParams().toEncryptString(),
                new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String json = AESUtils.decrypt(response.body().getData());
                        LogUtils.e("解密结果========" + json);
                        List<RemindBean> data = GsonUtil.jsonToList(json, RemindBean.class);
                        // A null or empty list leaves the previously shown reminders in place, so
                        // deleting the last entry does not empty the screen.
                        if (IsNull.isNotEmpty(data)) {
                            mAdapter.setNewData(data);
                        }
                    }
                });
    }
}

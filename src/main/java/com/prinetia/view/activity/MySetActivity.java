/*
 * Settings screen with four rows handled by onViewClicked. The personal-info and
 * account-cancellation rows open their activities, and the version row asks NetHelper for a
 * version check. The exit row asks for confirmation before logging out. initView only sets the
 * title; the row clicks are wired in MySetActivity_ViewBinding.
 */
package com.prinetia.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.dialog.CommonAlertDialog;
import com.prinetia.util.ActivityManager;
import com.prinetia.util.NetHelper;

/**
 * 设置界面
 */
public class MySetActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("设置");

    }


    @OnClick({R.id.rl_zhuxiao, R.id.rl_xinxi,R.id.rl_version, R.id.rl_exit})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_xinxi:
                startActivity(PersonActivity.class);

                break;
            case R.id.rl_zhuxiao:
                startActivity(CancellationActivity.class);
                break;
            case R.id.rl_version:
                NetHelper.getVersion(mContext,"1");
                break;
            case R.id.rl_exit:
                // The string array carries an empty first entry, the logout question, and the
                // confirm and cancel labels; btnNO is empty, so cancelling does nothing in this
                // class.
                CommonAlertDialog.show(mContext,R.style.dianfu_full_window_dialog, new String[]{"","确定退出登录吗？", "确认", "取消"}, new CommonAlertDialog.BtnClickListener() {
                    @Override
                    public void btnOK() {
                        // The login screen is started first, then the open activities are finished
                        // through ActivityUtils, and finally ActivityManager.Logout runs.
                        startActivity(LoginActivity.class);
                        ActivityUtils.finishAllActivities();
                        ActivityManager.Logout();
                    }

                    @Override
                    public void btnNO() {

                    }
                }).show();

                break;

        }
    }
}

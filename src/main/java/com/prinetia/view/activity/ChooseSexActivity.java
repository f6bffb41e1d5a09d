/*
 * Final sign-up step: reads a date, status, province code and city code from the launching intent,
 * lets the user choose man or woman, and posts all five values to the chooseBirthday endpoint. The
 * status extra is sent as the "type" parameter. On a success code it sets the "jump" preference to
 * "2", closes every activity and opens MainActivity.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.config.AppCode;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;

public class ChooseSexActivity extends BaseActivity {

    @BindView(R.id.img_man)
    ImageView img_man;
    @BindView(R.id.img_woman)
    ImageView img_woman;
    /**
     * The sex sent to the server: "0" for man (the default if nothing is tapped) and "1" for
     * woman.
     */
    private String sex="0";
    /**
     * Copied from the intent in initData; a missing extra leaves the field null.
     */
    private String date;
    private String cityCode;
    private String status;
    private String provinceCode;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_choosesex;
    }

    @Override
    protected void initData() {
        // If there is no intent, all four fields stay null.
        Intent intent=getIntent();
        if (intent!=null){
            date=intent.getStringExtra("date");
            LogUtils.e("接收回来的date======"+date);
            cityCode=intent.getStringExtra("cityCode");
            status=intent.getStringExtra("status");
            provinceCode=intent.getStringExtra("provinceCode");
        }
    }

    @OnClick({R.id.ll_man, R.id.ll_woman, R.id.rl_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_man:
                // Each tap swaps both images so that only the tapped one shows the pressed state,
                // and records the matching sex code.
                img_man.setBackgroundResource(R.mipmap.gender_man_pre);
                img_woman.setBackgroundResource(R.mipmap.gender_woman_nor);
                sex="0";
                break;
            case R.id.ll_woman:
                img_man.setBackgroundResource(R.mipmap.gender_man_nor);
                img_woman.setBackgroundResource(R.mipmap.gender_woman_pre);
                sex="1";
                break;
            case R.id.rl_next:
                chooseBirthday();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
    public void chooseBirthday() {
        BaseParams param = new BaseParams();
        param.put("birthday", date);
        LogUtils.e("发送的date======"+date);
        param.put("type",status);
        param.put("sex",sex);
        param.put("provinceCode",provinceCode);
        param.put("cityCode",cityCode);
        // The parameters are serialized by BaseParams.toEncryptString before posting.
        OkUtil.postJsonRequest("https://api.sameday.example/samebRegister/signIn/chooseBirthday", param.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode() == AppCode.True) {
                    // Only AppCode.True continues; any other code leaves the user here.
                    SPUtils.getInstance().put("jump","2");
                    ActivityUtils.finishAllActivities();
                    startActivity(MainActivity.class);
                }
            }
        });
    }

}

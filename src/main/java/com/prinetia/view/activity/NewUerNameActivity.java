/*
 * Nickname form built on the new-group layout. initView shows the title, hides the image, and
 * changes the hint and the button text. Submit checks that the trimmed nickname is not empty
 * before calling updateNickName, and back finishes. updateNickName posts the nickname encrypted to
 * updateUser. On AppCode.True it sets RESULT_OK with an empty intent and closes, without a toast.
 */
package com.prinetia.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.config.AppCode;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;

/**
 * 填写昵称
 */

public class NewUerNameActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tv_left;

    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_add_birthday)
    TextView tv_add_birthday;
    /**
     * This view is bound by this screen only; the group screens do not use it.
     */
    @BindView(R.id.tv_tilte)
    TextView tv_tilte;

    /**
     * Holds the trimmed nickname of the last request; it is written only in updateNickName.
     */
    private String ET_name;


    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_tilte.setVisibility(View.VISIBLE);
        img_1.setVisibility(View.GONE);
        et_name.setHint("请输入昵称");
        // The layout's submit button is relabeled here; its id is kept as it is in the shared
        // layout.
        tv_add_birthday.setText("完成");
        tv_add_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateNickName runs only when IsNull.isNotEmpty returns true for the trimmed
                // nickname. Otherwise the prompt is shown and nothing is sent.
                if (IsNull.isNotEmpty(et_name.getText().toString().trim())) {
                    updateNickName();
                } else {
                    T.showShort("请输入昵称");
                }

            }
        });

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        // The group screen's layout is reused, so the views it lacks are shown or hidden in
        // initView.
        return R.layout.activity_newgroup;
    }


    // 修改昵称
    public void updateNickName() {
        // The field is read and trimmed again here rather than passed from the click check.
        ET_name = et_name.getText().toString().trim();
        BaseParams params = new BaseParams();
        params.put("nickName", ET_name);
        String url = "https://api.service.example/samebWebapp/sameb/app/personal_center/updateUser";
        OkUtil.postJsonRequest(url, params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // Any other code leaves the screen open with no message.
                if (response.body().getCode() == AppCode.True) {
                    Intent intent = new Intent();
                    // The empty intent only tells the caller that the nickname changed, not what
                    // the new value is.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

}

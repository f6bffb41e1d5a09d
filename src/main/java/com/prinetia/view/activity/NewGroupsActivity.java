/*
 * Screen where the user types a group name and submits it to the group/add endpoint. initView sets
 * the image and wires two handlers: submit checks that the trimmed name is not empty before
 * calling GroupAdd, and back just finishes. GroupAdd encrypts the single "name" parameter and
 * posts it. When the response code equals AppCode.True, it shows a toast, sets RESULT_OK and
 * closes, so the calling screen learns that a group was added.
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
 * 填写分组
 */

public class NewGroupsActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tv_left;

    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_add_birthday)
    TextView tv_add_birthday;

    /**
     * Written only by GroupAdd; it holds the trimmed name of the last request sent.
     */
    private String ET_name;


    @Override
    protected void initView(Bundle savedInstanceState) {
        img_1.setBackgroundResource(R.mipmap.skin_birthday);
        tv_add_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GroupAdd runs only when IsNull.isNotEmpty returns true for the trimmed name.
                // Any other result shows the prompt and sends nothing.
                if (IsNull.isNotEmpty(et_name.getText().toString().trim())) {
                    GroupAdd();
                } else {
                    T.showShort("请输入分组名称");
                }

            }
        });

        // Back finishes without calling setResult, so the caller gets Android's default canceled
        // result.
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
        // Same layout as the nickname screen, which reconfigures the shared views differently.
        return R.layout.activity_newgroup;
    }


    // 添加分组
    public void GroupAdd() {
        // The name is read from the field again and trimmed again, rather than passed in by the
        // click handler.
        ET_name = et_name.getText().toString().trim();
        BaseParams params = new BaseParams();
        params.put("name", ET_name);
        String url = "https://api.service.example/samebWebapp/sameb/app/group/add";
        OkUtil.postJsonRequest(url, params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // Any other code shows nothing and leaves the screen open, so the user can retry.
                if (response.body().getCode() == AppCode.True) {
                    T.showShort("添加成功");
                    Intent intent = new Intent();
                    // The result intent carries no extras; the caller learns only that the add
                    // succeeded.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

}

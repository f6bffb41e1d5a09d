/*
 * Lets the user create a group from a typed name. The add button checks the trimmed text in
 * et_name; if it is non-empty, GroupAdd posts the name to the server and closes the screen when
 * the reply code equals AppCode.True. Views are injected by Butterknife, but both click listeners
 * are set by hand in initView.
 */
package com.prinetia.view.activity;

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

public class NewGroupActivity extends BaseActivity {

    @BindView(R.id.tv_add_birthday)
    TextView tv_add_birthday;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_left)
    TextView tv_left;

    private String ET_name;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_newgroup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        img_1.setBackgroundResource(R.mipmap.skin_birthday);
        tv_add_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is rejected here with a toast, so GroupAdd is
                // reached only with a non-empty name.
                String name= et_name.getText().toString().trim();
                if (IsNull.isNotEmpty(name)){
                    GroupAdd();
                }else {
                    T.showShort("请输入分组名称");
                }

            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    public void GroupAdd() {
        String url = "https://service.example/samebWebapp/sameb/app/group/add";
        // Reads the field again rather than reusing the checked value, so it sends whatever the
        // box holds at this moment, trimmed.
        ET_name = et_name.getText().toString().trim();
        BaseParams params = new BaseParams();
        params.put("name", ET_name);
        // The callback is built with mContext, tying the request's response handling to this
        // screen.
        OkUtil.postJsonRequest( url, params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {


            @Override
            public void onSuccess(Response<ResponseBean<String>> response  ) {
                // Any other reply code leaves the screen open, and this method shows no message.
                if (response.body().getCode() == AppCode.True) {
                    T.showShort("添加成功");
                    finish();
                }
            }
        });
    }

}

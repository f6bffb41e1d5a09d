/*
 * Renames or deletes one existing group. The launching intent supplies the group id and current
 * name, and initData prefills the name field from them. One button sends the trimmed name and the
 * id to the group modify endpoint. Another sends only the id to the remove endpoint. Both requests
 * send their parameters encrypted through BaseParams.toEncryptString and depend on groupId having
 * been read in initData. On a success code each action sets RESULT_OK and closes the screen, so
 * the caller learns that the group changed. Any other code leaves the screen open without a
 * message.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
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

public class EditorGroupsActivity extends BaseActivity {

    //新建分组名称
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.tv_add_birthday)
    TextView tv_add_birthday;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.ll_baocun)
    LinearLayout ll_baocun;
    private String groupId, groupName;
    private String ET_name;

    @Override
    protected void initView(Bundle savedInstanceState) {
        img_1.setBackgroundResource(R.mipmap.skin_birthday);
        tv_add_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed before the emptiness check, so a name made only of spaces is
                // rejected with a toast and no request is sent.
                if (IsNull.isNotEmpty(et_name.getText().toString().trim())) {
                    GroupAdd();
                } else {
                    T.showShort("请输入分组名称");
                }
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //显示保存、
        ll_baocun.setVisibility(View.VISIBLE);
        ll_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteGroup();
            }
        });
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        groupId = mIntent.getStringExtra("groupId");
        groupName = mIntent.getStringExtra("groupName");
        LogUtils.e("groupId======" + groupId);
        if (IsNull.isNotEmpty(groupName)) {
            et_name.setText(groupName);
            // Places the cursor after the prefilled name so typing continues at its end.
            et_name.setSelection(groupName.length());
        }

    }

    /**
     * Reads the field again at click time rather than reusing the validated text. The result is
     * stored in ET_name and sent together with the id received from the intent.
     */
    public void  GroupAdd(){
        ET_name = et_name.getText().toString().trim();
        BaseParams params = new BaseParams();
        params.put("name", ET_name);
        params.put("id", groupId);
        OkUtil.postJsonRequest("https://backend.example/samebWebapp/sameb/app/group/modify",params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode() == AppCode.True) {
                    T.showShort("修改成功");
                    Intent intent = new Intent();
                    // The intent carries no extras; the caller only gets RESULT_OK as the signal
                    // to refresh.
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
    }


    /**
     * Sends only groupId. The current text of the name field plays no part in deletion.
     */
    public void  DeleteGroup(){
        BaseParams params = new BaseParams();
        params.put("id",groupId);
        OkUtil.postJsonRequest("https://backend.example/samebWebapp/sameb/app/group/remove",params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode() == AppCode.True) {
                    T.showShort("删除成功");
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_newgroup;
    }
}

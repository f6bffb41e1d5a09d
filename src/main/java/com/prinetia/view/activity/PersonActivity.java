/*
 * Profile screen that fills six rows from the PersonalCenter answer. The avatar path runs
 * ChooseDialog, then upload, then updateUser, then getPerson. The sex and home-town pickers call
 * updateUser directly, while name, phone and birthday are edited on their own screens and picked
 * up by the reload in onResume.
 */
package com.prinetia.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.PersonBean;
import com.prinetia.config.AppCode;
import com.prinetia.config.NetConfig;
import com.prinetia.dialog.ChooseDialog;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.popup.HomeBottomPopup;
import com.prinetia.util.popup.SexBottomPopup;

import java.io.File;

/**
 * 个人信息: the user's avatar, nickname, phone, sex, birthday and home town (personal_center/find).
 * Each row opens its editor; a change is saved with personal_center/updateUser and the data
 * reloaded. The screen reloads whenever it comes back to the front.
 */
public class PersonActivity extends BaseActivity {
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_home)
    TextView tv_home;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("个人信息");
    }

    /**
     * Nothing is loaded here: onResume also runs after the first creation, so getPerson covers the
     * first load.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means any change made while another screen was in front is
        // shown on return.
        getPerson();
    }

    @OnClick({R.id.rl_head, R.id.rl_name, R.id.rl_phone, R.id.rl_sex, R.id.rl_birthday, R.id.rl_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                // ChooseDialog hands back the path of the chosen picture, and upload sends that
                // file to the server.
                new ChooseDialog(mContext, this::upload).show();
                break;
            case R.id.rl_name:
                startActivity(NewUerNameActivity.class);
                break;
            case R.id.rl_phone:
                startActivity(NewPhoneLoginActivity.class);
                break;
            case R.id.rl_sex:
                // The sheet's two choices: 男 is "0", 女 is "1", as at the first login.
                new XPopup.Builder(mContext).asCustom(new SexBottomPopup(mContext, new SexBottomPopup.onChatClickListener() {
                    @Override
                    public void onsginZhanghao() {
                        updateUser("sex", "0");
                    }

                    @Override
                    public void onsginPhone() {
                        updateUser("sex", "1");
                    }
                })).show();
                break;
            case R.id.rl_birthday:
                // The birthday is set again as at the first run: date, home town, sex, then chooseBirthday.
                startActivity(BirthdayTownActivity.class);
                break;
            case R.id.rl_home:
                // The picker returns both codes together, and they go out in one updateUser call,
                // so province and city change in the same request.
                new XPopup.Builder(mContext).asCustom(new HomeBottomPopup(mContext, (provinceCode, cityCode) -> {
                    BaseParams params = new BaseParams();
                    params.put("provinceCode", provinceCode);
                    params.put("cityCode", cityCode);
                    updateUser(params);
                })).show();
                break;
        }
    }

    /** 个人信息 */
    private void getPerson() {
        // The request body is an encrypted empty parameter set; the answer's data is an encrypted
        // string holding the profile JSON.
        OkUtil.postJsonRequest(NetConfig.PersonalCenter, new BaseParams().toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                // An empty decryption result leaves the rows showing whatever they held before.
                if (IsNull.isNotEmpty(decrypt)) {
                    PersonBean bean = GsonUtil.GsonToBean(decrypt, PersonBean.class);
                    // The rows take the server's values as they come; no formatting or mapping is
                    // applied here.
                    GlideUtil.loadCircleImage(bean.getFaceUrlKey(), img_head);
                    tv_name.setText(bean.getNickName());
                    tv_phone.setText(bean.getPhone());
                    tv_sex.setText(bean.getSex());
                    tv_birthday.setText(bean.getBirthday());
                    tv_home.setText(bean.getHome());
                }
            }
        });
    }

    /** Uploads the picked picture (oss/upload) and makes the answered url the avatar. */
    private void upload(String path) {
        // This is posted through OkGo directly as a form with the picture under "file", not
        // through the encrypted JSON helper the other calls use.
        OkGo.<ResponseBean<String>>post(NetConfig.Upload).params("file", new File(path))
                .execute(new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String url = AESUtils.decrypt(response.body().getData());
                        // Only a non-empty decrypted url is saved as faceUrl; otherwise the avatar
                        // stays as it was and nothing is shown to the user.
                        if (IsNull.isNotEmpty(url)) {
                            updateUser("faceUrl", url);
                        }
                    }
                });
    }

    /**
     * Single-field form used by the sex picker and the avatar upload; it wraps one key and value
     * into a BaseParams.
     */
    private void updateUser(String key, String value) {
        BaseParams params = new BaseParams();
        params.put(key, value);
        updateUser(params);
    }

    /** 修改个人信息 */
    private void updateUser(BaseParams params) {
        // Only the keys being changed are sent, encrypted with toEncryptString.
        OkUtil.postJsonRequest(NetConfig.UpdateUser, params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // On any code other than AppCode.True nothing is reloaded or shown, so the rows
                // keep their old values.
                if (response.body().getCode() == AppCode.True) {
                    getPerson();
                }
            }
        });
    }
}

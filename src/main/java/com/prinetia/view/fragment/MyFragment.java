/*
 * Account tab that fetches the profile from PersonalCenter and shows the nickname and round
 * avatar. It loads when its data is first set up and again each time the fragment becomes visible.
 * Row taps only open other activities.
 */
package com.prinetia.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseFragment;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.PersonBean;
import com.prinetia.config.NetConfig;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.view.activity.FeedbackActivity;
import com.prinetia.view.activity.MyAboutActivity;
import com.prinetia.view.activity.MySetActivity;
import com.prinetia.view.activity.MyWalletActivity;
import com.prinetia.view.activity.PersonActivity;
import com.prinetia.view.activity.ThemeActivity;

/**
 * 我的: the user's avatar and nickname, and the way to the personal, wallet, theme, feedback,
 * settings and about screens.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        // The base setup runs first, then the first profile load.
        super.initData();
        PersonalCenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            PersonalCenter();
        }
    }

    @OnClick({R.id.ll_person, R.id.rl_wallet, R.id.rl_theme, R.id.rl_feedback, R.id.rl_set, R.id.rl_about})
    public void onViewClicked(View v) {
        // Each row maps to exactly one screen; an id outside these six does nothing.
        switch (v.getId()) {
            case R.id.ll_person:
                startActivity(PersonActivity.class);
                break;
            case R.id.rl_wallet:
                startActivity(MyWalletActivity.class);
                break;
            case R.id.rl_theme:
                startActivity(ThemeActivity.class);
                break;
            case R.id.rl_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_set:
                startActivity(MySetActivity.class);
                break;
            case R.id.rl_about:
                startActivity(MyAboutActivity.class);
                break;
        }
    }

    /**
     * The user's data; the phone numbers are kept for the about and cancellation screens.
     */
    private void PersonalCenter() {
        // This is the same request as PersonActivity.getPerson: an encrypted empty parameter set
        // whose answer data is encrypted profile JSON.
        OkUtil.postJsonRequest(NetConfig.PersonalCenter, new BaseParams().toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String datas = AESUtils.decrypt(response.body().getData());
                // The full decrypted profile, phone numbers included, goes to the log.
                LogUtils.e("解密结果========" + datas);
                // An empty result leaves the nickname, the avatar and the stored phone numbers as
                // they were.
                if (IsNull.isNotEmpty(datas)) {
                    PersonBean personBean = GsonUtil.GsonToBean(datas, PersonBean.class);
                    tv_name.setText(personBean.getNickName());
                    // Without an avatar key the image view is not touched and keeps its current
                    // picture.
                    if (IsNull.isNotEmpty(personBean.getFaceUrlKey())) {
                        GlideUtil.loadCircleImage(personBean.getFaceUrlKey(), img_head);
                    }
                    // These are stored under "CustomerPhone" and "Phone" in the default SPUtils
                    // store; anything that reads them must use these exact keys.
                    SPUtils.getInstance().put("CustomerPhone", personBean.getCustomerPhone());
                    SPUtils.getInstance().put("Phone", personBean.getPhone());
                }
            }
        });
    }
}

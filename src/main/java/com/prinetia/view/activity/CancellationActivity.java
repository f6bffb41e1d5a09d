/*
 * Shows the stored phone number and deletes the account in steps. The user must tick the agreement
 * image and confirm in a CancellAlertDialog before a POST to the cancellation endpoint runs. When
 * the server answers with AppCode.True, a CancellationPopup appears, and its callback closes every
 * activity, logs out through ActivityManager and opens LoginActivity. agreed is the only state,
 * shared by the tick image's listener and the button handler.
 */
package com.prinetia.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.config.AppCode;
import com.prinetia.dialog.CancellAlertDialog;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.util.ActivityManager;
import com.prinetia.util.T;
import com.prinetia.util.popup.CancellationPopup;

public class CancellationActivity extends BaseActivity {

    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.tv_account)
    TextView tv_account;
    /**
     * Starts false to match the empty image set in initView; each tap on img_btn flips it and
     * swaps the image.
     */
    private boolean agreed = false;
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
            // Without the tick, only a short toast is shown and nothing is sent.
            if (agreed){
                CancellAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"最后确认", "注销操作不可逆，为防止误操作，请再次确认？", "立即注销", "我在想想"}, new CancellAlertDialog.CancelBtnClickListener() {
                    @Override
                    public void btnOK() {
                        CancellationUser();
                    }
                    // Declining leaves the screen as it is.
                    @Override
                    public void btnNO() {
                    }
                }).show();
            }else {
                T.showShort("请先勾选相关用户协议！");
            }
           break;
        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("注销账号");
        img_btn.setBackgroundResource(R.mipmap.login_kong);
        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreed){
                    agreed=false;
                    img_btn.setBackgroundResource(R.mipmap.login_kong);
                }else {
                    agreed=true;
                    img_btn.setBackgroundResource(R.mipmap.login_shi);
                }
            }
        });
        // The account label reads the "Phone" entry from SPUtils' default store.
        tv_account.setText(SPUtils.getInstance().getString("Phone"));
    }

    public void Cancellation() {
        CancellationPopup cancellationPopup = new CancellationPopup(mContext,
                new CancellationPopup.onCancelltionClickListener() {
                    @Override
                    public void diss() {
                        // This activity is finished before the rest; then the session is cleared
                        // and the login screen started.
                        finish();
                        ActivityUtils.finishAllActivities();
                        ActivityManager.Logout();
                        startActivity(LoginActivity.class);
                    }
                });

        new XPopup.Builder(mContext).hasShadowBg(true).hasBlurBg(true)
                .asCustom(cancellationPopup).show();
    }

    public void CancellationUser() {
        // Sends an empty body; any other response code leaves the user on this screen with nothing
        // changed.
        OkUtil.postJsonRequest("https://api.sameday.example/samebRegister/signIn/cancellation", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode() == AppCode.True) {
                    Cancellation();
                }
            }
        });
    }
}

/*
 * Shows a bottom share sheet holding a card view (ll_l1) built from the bitmap passed in, a
 * grayscale logo, and the current user's avatar, name and counts fetched by ConfirmBir. onCreate
 * binds the views, starts that request and wires three buttons: one only closes the sheet, the
 * other two close it, capture ll_l1 as a bitmap and hand it to the listener for sharing to one of
 * two targets. The card's text fields are filled asynchronously, so a capture taken before the
 * response arrives holds the layout's defaults.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.LoginBean;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.StringUtils;

public class FirstShrePopup extends BottomPopupView {
    private TextView tv_diss;
    private TextView tv_share_weixin;
    private TextView tv_pengyouquan;
    private ImageView img_11;
    private ImageView img_1;
    private ImageView img_ditu;
    private LinearLayout ll_l1;
    private TextView tv_person;
    private TextView tv_blessing_number;
    private TextView tv_name;
    private onChatClickListener listener;
    private Context context;
    /**
     * Image supplied by the caller and drawn into img_ditu when the sheet is created.
     */
    private Bitmap bitmap;

    public FirstShrePopup(Context context, Bitmap bitmap, onChatClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_diss = findViewById(R.id.tv_diss);
        tv_share_weixin = findViewById(R.id.tv_share_weixin);
        tv_pengyouquan = findViewById(R.id.tv_pengyouquan);
        img_11 = findViewById(R.id.img_11);
        GlideUtil.loadGrayscaleImage(img_11, R.mipmap.logo, 30);
        ll_l1 = findViewById(R.id.ll_l1);

        tv_person = findViewById(R.id.tv_person);
        tv_blessing_number = findViewById(R.id.tv_blessing_number);
        tv_name = findViewById(R.id.tv_name);

        img_ditu = findViewById(R.id.img_ditu);
        LogUtils.e("bitmap=======" + bitmap);
        GlideUtil.loadImage(img_ditu, bitmap);
        img_1 = findViewById(R.id.img_1);

        // Must run after tv_name, tv_person, tv_blessing_number and img_1 are found, because its
        // callback writes into them.
        ConfirmBir();

        tv_diss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_share_weixin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The card is rendered from ll_l1 at the moment of the tap, so the shared image
                // contains whatever the card shows then, including the passed bitmap and any
                // profile fields already fetched.
                Bitmap card = StringUtils.takeScreenShotOfView(ll_l1);
                listener.onsginWeixin(card);
            }
        });

        tv_pengyouquan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bitmap card = StringUtils.takeScreenShotOfView(ll_l1);
                listener.onsginCircle(card);
            }
        });
    }

    /**
     * 查询本人信息
     */
    public void ConfirmBir() {

        // Sends an empty BaseParams, encrypted by toEncryptString, as the request body; the
        // reply's data field is AES-decrypted and parsed into a LoginBean only when the decrypted
        // text is non-empty, otherwise the card is left unchanged.
        BaseParams baseParams = new BaseParams();
        OkUtil.postJsonRequest("https://api.example/samebWebapp/sameb/app/home_page/confirmBir", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> responseBean = response.body();

                String result = AESUtils.decrypt(responseBean.getData());
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNotEmpty(result)) {
                    LoginBean loginBean = GsonUtil.GsonToBean(result, LoginBean.class);
                    LogUtils.e("theme======" + loginBean.getTheme());
                    String faceUrl = loginBean.getFaceUrl();
                    // The avatar is replaced only when IsNull.isNotEmpty(faceUrl) holds; otherwise
                    // img_1 keeps the image from the layout.
                    if (IsNull.isNotEmpty(faceUrl)) {
                        GlideUtil.loadCircleImage(faceUrl, img_1);
                    }
                    // The greeting is built by string concatenation of "@ ", the name and a fixed
                    // suffix, so a null name appears as the text null.
                    tv_name.setText("@ " + loginBean.getName() + " 今天过生日啦!");
                    tv_person.setText(loginBean.getCount());
                    tv_blessing_number.setText(loginBean.getGiftsNum());
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_first_share;
    }

    /**
     * Receives the captured card bitmap; the two methods correspond to the two share buttons,
     * tv_share_weixin and tv_pengyouquan.
     */
    public interface onChatClickListener {

        void onsginWeixin(Bitmap bitmap);

        void onsginCircle(Bitmap bitmap);


    }
}

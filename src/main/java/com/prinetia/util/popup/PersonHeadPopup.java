/*
 * Bottom sheet for choosing an avatar image by camera or from the gallery through PictureSelector.
 * A single click handler switches on the view id. Cancel dismisses the sheet. Each source option
 * starts PictureSelector on the Activity and dismisses the sheet right away. Later the first
 * result's real path is handed to the listener, and an empty result shows a toast.
 */
package com.prinetia.util.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.prinetia.R;
import com.prinetia.util.GlideEngine;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;

import java.util.List;

/**
 * 选择头像方式
 */
public class PersonHeadPopup extends BottomPopupView implements View.OnClickListener {
    private TextView tv_camera;
    private TextView tv_photo;
    private TextView tv_no;
    private Activity mContext;
    private ChoseListener listener;
    /**
     * Must be an Activity, because onClick casts it to Activity before starting PictureSelector.
     * Any other Context type throws ClassCastException there.
     */
    private Context context;

    public PersonHeadPopup(Context context, ChoseListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tv_camera = findViewById(R.id.tv_paizhao);
        tv_photo = findViewById(R.id.tv_tupain);
        tv_no = findViewById(R.id.tv_quxiao);

        // The popup itself listens on all three views, so onClick tells them apart by id.
        tv_no.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_person_head;
    }
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quxiao:
                this.dismiss();
                break;
            case R.id.tv_paizhao:
                PictureSelector.create((Activity) context)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Only the first entry is used. Its real path is passed on
                                // unchanged to the listener.
                                if (IsNull.isNotEmpty(result)) {
                                    LocalMedia localMedia = result.get(0);
                                    String cutPath = localMedia.getRealPath();
                                    LogUtils.e("sss========"+ cutPath);

                                    listener.onResult(cutPath);
                                } else {
                                    T.showShort("拍照失败");
                                }
                            }

                            // Cancelling the camera reports nothing to the listener and shows no
                            // toast.
                            @Override
                            public void onCancel() {
                            }
                        });
                // Dismissed right after the picker starts. The result callback touches only the
                // listener and the toast, not this popup's views, so it can still run after the
                // sheet is gone.
                this.dismiss();
                break;
            case R.id.tv_tupain:
                // Opens the gallery in single selection mode with its camera entry turned off. The
                // result handling mirrors the camera branch but uses a different failure toast.
                PictureSelector.create((Activity) context)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                if (IsNull.isNotEmpty(result)) {
                                    LocalMedia localMedia = result.get(0);
                                    String cutPath = localMedia.getRealPath();
                                    listener.onResult(cutPath);
                                } else {
                                    T.showShort("选择图片失败");
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Called with the local path of the captured or chosen image.
     */
    public interface ChoseListener {
        void onResult(String cutPath);
    }
}

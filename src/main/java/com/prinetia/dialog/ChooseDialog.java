/*
 * Offers a bottom sheet for taking a photo or picking one from the gallery, and hands the chosen
 * image path back through ChoseListener. Each option starts PictureSelector with GlideEngine for
 * image loading and closes the sheet at once. The selector's result arrives later through its own
 * callback, which then calls the listener. Cancelling the selector, or using the sheet's cancel
 * entry, produces no callback.
 */
package com.prinetia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.prinetia.R;
import com.prinetia.util.GlideEngine;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;

import java.util.List;

public class ChooseDialog extends Dialog implements View.OnClickListener {
    private ChoseListener listener;
    private TextView tv_camera, tv_photo, tv_no;
    private Activity mContext;

    public ChooseDialog(Activity context, ChoseListener listener) {
        // The full-window style, together with the bottom gravity set in initView, places the
        // content along the lower edge of the screen.
        super(context, R.style.dianfu_full_window_dialog);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_person_head);
        initView();
    }

    private void initView() {
        tv_camera = findViewById(R.id.tv_paizhao);
        tv_photo = findViewById(R.id.tv_tupain);
        tv_no = findViewById(R.id.tv_quxiao);

        tv_no.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_photo.setOnClickListener(this);

        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_paizhao:
                // mContext must be an Activity because PictureSelector.create takes one to launch
                // the camera and deliver its result.
                PictureSelector.create(mContext)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                //结果回调
                                if (IsNull.isNotEmpty(result)) {
                                    // Only the first entry of the result list is used.
                                    LocalMedia media = result.get(0);
                                    String realPath = media.getRealPath();
                                    // 没有真实路径时使用原路径
                                    String pathImage = TextUtils.isEmpty(realPath) ? media.getPath() : realPath;

                                    listener.onResult(pathImage);
                                } else T.showShort("拍照失败");
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                // Dismissing right after starting the selector still works, because the anonymous
                // callback holds its own reference to listener and never touches the dialog's
                // views.
                dismiss();
                break;
            case R.id.tv_tupain:
                // Gallery mode allows a single image and hides the camera tile, so the result
                // holds at most one entry.
                PictureSelector.create(mContext).openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                if (IsNull.isNotEmpty(result)) {
                                    // Passes getRealPath directly, without the getPath fallback
                                    // used in the camera branch.
                                    String path = result.get(0).getRealPath();
                                    listener.onResult(path);
                                } else T.showShort("选择图片失败");
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                dismiss();
                break;
            case R.id.tv_quxiao:
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Receives the file path string of the captured or picked image.
     */
    public interface ChoseListener {
        void onResult(String result);
    }

}

/*
 * Displays a given bitmap in a dialog. A long press on its container saves the bitmap to the
 * gallery, tells the caller through BtnClickListener and closes the dialog. The show helper only
 * builds the dialog, and the caller must still display it.
 */
package com.prinetia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinetia.R;
import com.prinetia.util.StringUtils;

public class CodeDialog extends Dialog{
    private BtnClickListener listener;
    private ImageView img_1;
    private RelativeLayout rl_baocun;
    private Context context;
    private Bitmap bitmap;

    public CodeDialog(Context context,Bitmap bitmap,int theme,BtnClickListener listener) {
        super(context, theme);
        this.listener = listener;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        initView();
    }

    private void initView() {
        rl_baocun = findViewById(R.id.rl_baocun);
        img_1 = findViewById(R.id.img_1);
        img_1.setImageBitmap(bitmap);
        // 长按保存图片到相册
        rl_baocun.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The save call finishes before listener.btnOK runs.
                StringUtils.saveImageToGallery(context,bitmap);
                listener.btnOK();
                dismiss();
                // Returning true consumes the long press, so no ordinary click fires after the
                // save.
                return true;
            }
        });

    }
    /**
     * 引用方式
     * @param context：上下文
     * @param mbitmap：图片
     * @param theme：位置ID
     * @param listener：点击事件
     * @return
     */
    public static CodeDialog show(Context context,Bitmap mbitmap, int theme, BtnClickListener listener){
        CodeDialog codeDialog=new CodeDialog(context,mbitmap,theme,listener);
        codeDialog.setCancelable(true);//可以取消
        return codeDialog;
    }


    //接口回调，确定时的处理操作
    public interface BtnClickListener{
        void btnOK();
    }

}

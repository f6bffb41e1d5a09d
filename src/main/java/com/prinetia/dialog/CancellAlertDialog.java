/*
 * Shows a modal dialog with a title, a message and one or two buttons, and reports which button
 * was tapped through CancelBtnClickListener. The static show helper only builds the dialog; the
 * layout is inflated and the texts applied in onCreate, which the platform calls once the caller
 * shows it.
 */
package com.prinetia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinetia.R;

public class CancellAlertDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title, tv_msg;   //标题，信息内容
    private Button ok, no; //确定，取消按钮
    private CancelBtnClickListener listener;
    private String[] strs;

    /**
     * strs must hold at least four entries in this order: title, message, OK label, cancel label;
     * they are read only in initView.
     */
    public CancellAlertDialog(Context context, int theme, String[] strs, CancelBtnClickListener listener) {
        super(context, theme);
        this.strs = strs;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancle_alert);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_msg = findViewById(R.id.tv_msg);
        ok = findViewById(R.id.btn_ok);
        no = findViewById(R.id.btn_no);

        ok.setOnClickListener(this);
        no.setOnClickListener(this);
        tv_title.setText(strs[0]);
        tv_msg.setText(strs[1]);
        ok.setText(strs[2]);
        // "".equals(null) is false, so a null entry falls through to the second test; an empty or
        // null fourth entry hides the cancel button.
        if ("".equals(strs[3]) || strs[3] == null) {
            no.setVisibility(View.GONE);
        } else {
            no.setText(strs[3]);
        }
    }

    /**
     * 引用方式
     * @param context：上下文
     * @param theme：位置ID
     * @param strs：信息内容
     * @param listener：点击事件
     * @return
     */
    public static CancellAlertDialog show(Context context, int theme, String[] strs, CancelBtnClickListener listener) {
        CancellAlertDialog alertDialog = new CancellAlertDialog(context, theme, strs, listener);
        alertDialog.setCancelable(true);//可以取消
        return alertDialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok://确定按钮
                // The dialog is dismissed first, so the listener runs after this dialog has been
                // asked to close.
                dismiss();
                listener.btnOK();
                break;
            case R.id.btn_no://取消按钮
                dismiss();
                listener.btnNO();
                break;
            default:
                break;
        }
    }

    //接口回调，确定与取消时的处理操作
    public interface CancelBtnClickListener {
        void btnOK();

        void btnNO();
    }

}

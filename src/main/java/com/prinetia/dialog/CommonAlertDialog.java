/*
 * Shows a modal alert with an optional title, a message and one or two buttons, and reports the
 * tapped button through BtnClickListener. The static show helper only builds the dialog; views are
 * bound and texts applied in onCreate once the caller shows it. Both buttons dismiss the dialog
 * before calling back.
 */
package com.prinetia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinetia.R;
import com.prinetia.util.IsNull;

public class CommonAlertDialog extends Dialog implements View.OnClickListener{

    private TextView tv_title,tv_msg;   //标题，信息内容
    private Button ok,no; //确定，取消按钮
    private BtnClickListener listener;
    private String[] strs;

    /**
     * strs is kept by reference and read in initView, so changes made to the array before the
     * dialog is first shown change its text.
     */
    public CommonAlertDialog(Context context, int theme, String[] strs, BtnClickListener listener) {
        super(context, theme);
        this.strs=strs;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_alert);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_msg = findViewById(R.id.tv_msg);
        ok = findViewById(R.id.btn_ok);
        no = findViewById(R.id.btn_no);

        ok.setOnClickListener(this);
        no.setOnClickListener(this);
        // The title view is hidden when IsNull.isNotEmpty(strs[0]) is true. The message and OK
        // label are always set, so strs still needs four entries.
        if (IsNull.isNotEmpty(strs[0])){
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(strs[0]);
        }
        tv_msg.setText(strs[1]);
        ok.setText(strs[2]);
        // The null test comes second but still works because "".equals(null) returns false; an
        // empty or null entry hides the cancel button.
        if ("".equals(strs[3]) || strs[3]==null){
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
    public static CommonAlertDialog show(Context context,int theme,String[] strs,BtnClickListener listener){
        CommonAlertDialog alertDialog=new CommonAlertDialog(context,theme,strs,listener);
        alertDialog.setCancelable(true);//可以取消
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are registered with this listener, so the default branch is never
        // reached by them.
        switch (v.getId()){
            case R.id.btn_ok://确定按钮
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
    public interface BtnClickListener{
        void btnOK();
        void btnNO();
    }
}

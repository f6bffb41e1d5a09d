/*
 * Shows the privacy consent prompt. Its message contains user-agreement and privacy-policy phrases
 * that act as tappable links, opening WebViewActivity with the Agreement or Privacy URL, plus
 * agree and decline buttons reported through BtnClickListener. initView builds the styled text
 * with color and click spans over fixed character ranges, and the two inner ClickableSpan classes
 * share the intent field. show only builds the dialog and leaves showing it to the caller.
 */
package com.prinetia.dialog;

import static com.prinetia.config.NetConfig.Agreement;
import static com.prinetia.config.NetConfig.Privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinetia.R;
import com.prinetia.view.activity.WebViewActivity;

public class YinSiDialog extends Dialog implements View.OnClickListener{
    private TextView tv_msg;   //信息内容
    private Button ok,no; //确定，取消按钮
    private Context context;
    private BtnClickListener listener;
    private Intent intent;

    public YinSiDialog(Context context, int theme, BtnClickListener listener) {
        super(context, theme);
        this.listener=listener;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_count);
        initView();
    }

    private void initView() {
        ok = findViewById(R.id.btn_ok);
        no = findViewById(R.id.btn_no);
        tv_msg=findViewById(R.id.tv_msg);
        ok.setOnClickListener(this);
        no.setOnClickListener(this);
        String message="我们非常重视您的隐私保护和个人信息保护，特别提示您在继续使用本应用前，务必请认真阅读《用户协议》和《隐私权政策》了解我们在收集和使用您相关个人信息时的处理规则，并确保仅在同意上述政策才继续使用。";
        //创建SpannableStringBuilder对象
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        //设置部分文字颜色
        ForegroundColorSpan userSpan=new ForegroundColorSpan(Color.parseColor("#312421"));
        // Span offsets count chars from the start of message: 42 to 48 covers 《用户协议》 (42 is the
        // opening bracket, 47 the closing one, the end is exclusive) and 49 to 56 covers 《隐私权政策》,
        // so any edit to the text before them must shift these numbers.
        spannableStringBuilder.setSpan(userSpan,42,48,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan privacySpan=new ForegroundColorSpan(Color.parseColor("#312421"));
                spannableStringBuilder.setSpan(privacySpan,49,56,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置部分文字点击事件
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        spannableStringBuilder.setSpan(new userClick(),42,48,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ysClicks(),49,56,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //配置给TextView
        tv_msg.setText(spannableStringBuilder);
        avoidHintColor(tv_msg);
    }

    private class userClick extends ClickableSpan{
        @Override
        public void onClick(View view) {
            // context starts the activity directly, so the dialog stays open behind the web page.
            intent=new Intent(context,WebViewActivity.class);
            intent.putExtra("url",Agreement);
            intent.putExtra("title","用户使用协议");
            context.startActivity(intent);
        }

        /**
         * Overriding without calling super skips ClickableSpan's default link coloring as well as
         * the underline, so the ForegroundColorSpan color is what shows.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        //去掉下划线
            ds.setUnderlineText(false);
        }
    }

    private class ysClicks extends ClickableSpan{
        @Override
        public void onClick(View view) {
            intent=new Intent(context,WebViewActivity.class);
            intent.putExtra("url",Privacy);
            intent.putExtra("title","隐私政策");
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        //去掉下划线
            ds.setUnderlineText(false);
        }
    }
    public static YinSiDialog show(Context context, int theme, BtnClickListener listener){
        YinSiDialog alertDialog=new YinSiDialog(context,theme,listener);
        alertDialog.setCancelable(true);//可以取消
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Here the listener runs before dismiss, the reverse of the order in the other alert
            // dialogs.
            case R.id.btn_no:
            //取消按钮
                listener.btnNO();
                dismiss();
                break;
            case R.id.btn_ok:
            //确定按钮
                listener.btnOK();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the background drawn behind a link while it is pressed, replacing the TextView's
     * default highlight.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(0xFFA9AFBE);
        }
    }


    //接口回调，确定与取消时的处理操作
    public interface BtnClickListener{
        void btnOK();
        void btnNO();
    }
}

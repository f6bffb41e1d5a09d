/*
 * Shows a bottom sheet for adding a track entry, with a message field, a time field, close and
 * delete controls, and a submit button, all bound in onCreate once the layout from getImplLayoutId
 * is inflated. Delete and submit each dismiss the sheet first and then notify the
 * onChatClickListener passed to the constructor, so the caller does the actual work. Submit is
 * ignored while the message is empty, and the time field opens an hour-and-minute picker built
 * fresh on each tap.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.prinetia.R;
import com.prinetia.util.IsNull;

import java.util.Date;

public class AddTrackBottomPopup extends BottomPopupView {
    private ImageView img_left;
    private LinearLayout ll_delete;
    private TextView tv_sure;
    private onChatClickListener listener;
    private Context context;
    /**
     * Rebuilt on every tap of tv_time, so it holds only the most recent picker.
     */
    private TimePickerView pvTime;
    private EditText et_msg;
    private TextView tv_time;

    public AddTrackBottomPopup(Context context, onChatClickListener listener) {
        super(context);
        this.listener = listener;
        this.context=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        img_left = findViewById(R.id.img_left);
        ll_delete = findViewById(R.id.ll_delete);
        tv_sure = findViewById(R.id.tv_sure);
        et_msg  = findViewById(R.id.et_msg);
        tv_time = findViewById(R.id.tv_time);


        // The close icon only dismisses; the listener is not told.
        img_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ll_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.delete();
            }
        });

        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // submit fires only when IsNull.isNotEmpty holds for the trimmed text, so
                // surrounding whitespace has no effect on the check.
                if (IsNull.isNotEmpty(et_msg.getText().toString().trim())){
                    dialog.dismiss();
                    listener.submit();
                }
            }
        });

        tv_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The six flags passed to setType select year, month, day, hour, minute and second
                // in that order, so only the hour and minute wheels are shown.
                pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        LogUtils.e("11111111111111");
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})//设置类别
                        .build();
                pvTime.show();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height, e.g. a 2000-pixel window gives at most 1700
        // pixels.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_add_track;
    }


    /**
     * Callback for the two actions; both are invoked after the sheet has been dismissed.
     */
    public interface onChatClickListener {


        void delete();

        void submit();


    }
}

/*
 * Edits or deletes one dated text entry. initData fills the time label and text box from Intent
 * extras, and onViewClicked routes taps to close, delete, pick a time or save. The picker dialog
 * writes the chosen date into both the label and the times field, and records its precision in
 * timeType. addBiog then sends times, timeType, the id and the trimmed text to the update
 * endpoint. Both the update and the delete request, on a success code, set RESULT_OK and finish so
 * the opening screen can react.
 */
package com.prinetia.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.config.AppCode;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.DateUtils;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;

import java.util.Calendar;
import java.util.Date;

public class TrackMsgActivity extends BaseActivity  {

    @BindView(R.id.img_button)
    ImageView img_button;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.et_msg)
    EditText et_msg;



    TimePickerView pvCustomTime;
    /**
     * Id identifies the entry for both update and delete; times is the value actually sent as
     * biogTime, while DateTimeStr only seeds the label.
     */
    private String Id,DateTimeStr,biogContent,times,type;
    /**
     * Precision code shared by the picker callbacks and addBiog: "0" is year-month-day, "1" is
     * month-day and "2" is year only. It starts at "0", so an entry saved without opening the
     * picker is sent as a full date.
     */
    private String timeType = "0";

    private TimePickerView pvTime;



    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activty_addtrack;
    }


    @Override
    protected void initData() {
        // Every extra is read once here; nothing later re-reads the Intent, so changes to it after
        // this point have no effect.
        mIntent = getIntent();
        Id = mIntent.getStringExtra("id");
        DateTimeStr = mIntent.getStringExtra("dateTimeStr");
        biogContent = mIntent.getStringExtra("biogContent");
        type = mIntent.getStringExtra("type");

        tv_time.setText(DateTimeStr);
        et_msg.setText(biogContent);
        // Moves the cursor to the end of the prefilled text so typing continues after it; for an
        // empty string the default cursor position is kept.
        if(biogContent.length()>0){
            et_msg.setSelection(biogContent.length());
        }

        // Until the user picks a new date, the time sent on save is the same string that was
        // shown, so saving without touching the picker keeps the original time.
        times = mIntent.getStringExtra("dateTimeStr");

        // Any non-empty "type" extra hides the delete row; INVISIBLE rather than GONE keeps its
        // space in the layout.
        if(IsNull.isNotEmpty(type)){
            ll_delete.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * One handler serves the four clickable views; the binding class forwards each tap here, and a
     * tap on any id not listed does nothing.
     */
    @OnClick({R.id.img_button,R.id.tv_time,R.id.ll_delete,R.id.tv_sure})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_button:
                finish();
                break;
            case R.id.ll_delete:
                deleteBiog();
                break;
            case R.id.tv_time:
                initCustomTimePicker();
                break;
            case R.id.tv_sure:
                // Text that is empty after trimming never reaches the server; a short hint is
                // shown instead.
                if(IsNull.isNotEmpty(et_msg.getText().toString().trim())){
                    addBiog();
                }else{
                    T.showShort("请用一句话写出你的故事吧");
                }
                break;
        }
    }


    /**
     * Builds the request from the current field values, so the result depends on what the picker
     * last wrote into times and timeType.
     */
    public void addBiog() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("biogTime", times);
        baseParams.put("timeType", timeType);
        baseParams.put("id", Id);
        baseParams.put("biogContent", et_msg.getText().toString().trim());

        // On a success code the screen shows the server message, returns RESULT_OK and closes; any
        // other code leaves the screen open with no message.
        OkUtil.postJsonRequest("https://api.app.example/samebWebapp/userBiog/updateBiog", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                int code = response.body().getCode();
                String message = response.body().getMessage();
                if (AppCode.True == code) {
                    ToastUtils.showShort(message);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }

    /**
     * Sends only the id; the same success handling as addBiog closes the screen with RESULT_OK.
     */
    public void deleteBiog() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("id", Id);

        OkUtil.postJsonRequest("https://api.app.example/samebWebapp/userBiog/deleteBiog", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                int code = response.body().getCode();
                String message = response.body().getMessage();
                if (AppCode.True == code) {
                    ToastUtils.showShort(message);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }

    /**
     * 自定义样式的时间选择器
     */
    private void initCustomTimePicker() {
        // The picker opens on today's date; the earliest selectable date defaults to today as
        // well, unless a stored date string replaces it below.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        String birthDateTimeStr = SPUtils.getInstance().getString("DateTimeStr");
        // The stored string is read by fixed positions, so it must look like yyyy?MM?dd with
        // single separators. For example "1990-05-17" gives year 1990, month 5 minus 1 = 4
        // (Calendar's zero-based May) and day 17.
        if(IsNull.isNotEmpty(birthDateTimeStr)) {
                LogUtils.e("年=======" + birthDateTimeStr.substring(0, 4));
                LogUtils.e("月=======" + birthDateTimeStr.substring(5, 7));
                LogUtils.e("日=======" + birthDateTimeStr.substring(8, 10));
                int startYear = Integer.parseInt(birthDateTimeStr.substring(0, 4));
                int startMonth = Integer.parseInt(birthDateTimeStr.substring(5, 7)) - 1;
                int startDay = Integer.parseInt(birthDateTimeStr.substring(8, 10));
                startDate.set(startYear, startMonth, startDay);
        }
        // Later dates than the last day of 2099 cannot be chosen.
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099,Calendar.DECEMBER,31);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            // Runs when returnData is called from the confirm button, after timeType has been set,
            // so the formatting below always matches the wheels that were showing.
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtils.e("sss========" + timeType);
                // 按所选精度（年月日 / 月日 / 年）格式化时间
                if (timeType.equals("0")) {
                    // The same formatted string goes to times, which addBiog sends, and to the
                    // label, so what the user sees is exactly what is saved.
                    times = DateUtils.getTime(date);
                    tv_time.setText(DateUtils.getTime(date));
                } else if (timeType.equals("1")) {
                    times = DateUtils.getDayMonthTime(date);
                    tv_time.setText(DateUtils.getDayMonthTime(date));
                } else if (timeType.equals("2")) {
                    times = DateUtils.getYear(date);
                    tv_time.setText(DateUtils.getYear(date));
                }
                // Recolours the label to mark that a date was picked in this session.
                tv_time.setTextColor(0xFFA7DBFF);
            }
        })
                .setTextColorCenter(Color.DKGRAY)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)

                .setLineSpacingMultiplier(1.2f)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time1, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Wires the custom picker layout: confirm, cancel, and two toggles that
                        // hide or show the month and day wheels.
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        ImageView ivCancel =  v.findViewById(R.id.iv_cancel);
                        final TextView tv_show_month = v.findViewById(R.id.tv_show_month);
                        final WheelView  month = v.findViewById(R.id.month);
                        final TextView tv_show_day = v.findViewById(R.id.tv_show_day);
                        final WheelView  day = v.findViewById(R.id.day);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 精度按确认时显示的滚轮（重新显示或重开选择器即恢复年月日）
                                timeType = month.getVisibility() != View.VISIBLE ? "2" : day.getVisibility() != View.VISIBLE ? "1" : "0";
                                // returnData fires onTimeSelect with the wheel values; dismiss
                                // must follow, or the dialog stays open after confirming.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        // Cancel closes without calling returnData, so times and the label keep
                        // their previous values.
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        tv_show_month.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hiding the month also hides the day, because a day without a
                                // month is not offered; both labels switch to their "show" text.
                                if(month.getVisibility() == View.VISIBLE){
                                    month.setVisibility(View.GONE);
                                    day.setVisibility(View.GONE);
                                    tv_show_month.setText("显示月份");
                                    tv_show_day.setText("显示日期");
                                    // Showing the month again does not bring back the day wheel;
                                    // the user must re-enable it with the day toggle.
                                    timeType = "2";
                                }else{
                                    month.setVisibility(View.VISIBLE);
                                    tv_show_month.setText("忽略月份");
                                }
                            }
                        });
                        tv_show_day.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hiding only the day keeps the month visible, giving month-day
                                // precision ("1").
                                if(day.getVisibility() == View.VISIBLE){
                                    day.setVisibility(View.GONE);
                                    tv_show_day.setText("显示日期");
                                    timeType = "1";
                                }else{
                                    day.setVisibility(View.VISIBLE);
                                    tv_show_day.setText("忽略日期");
                                }
                            }
                        });
                    }
                })
                .build();
        // A new picker is built on each tap of the time label, so every opening starts with all
        // wheels visible.
        pvCustomTime.show();
    }

}

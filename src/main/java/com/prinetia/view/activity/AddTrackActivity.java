/*
 * Lets the user write a one-sentence story with a date and posts it to the server. Tapping tv_time
 * builds a year/month/day picker whose month and day wheels can each be hidden. On confirm it sets
 * timeType from the visible wheels and formats the picked date at that precision into times and
 * tv_time. tv_sure sends times, timeType and the trimmed text as an encrypted JSON request, but
 * only if the text is non-blank. A success code sets RESULT_OK and closes the screen.
 */
package com.prinetia.view.activity;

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

public class AddTrackActivity extends BaseActivity {
    /**
     * The picker is rebuilt on each tv_time tap. It is a field so the custom layout's buttons can
     * return its data and dismiss it.
     */
    TimePickerView pvCustomTime;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_msg)
    EditText et_msg;
    @BindView(R.id.img_button)
    ImageView img_button;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    private String DateTimeStr;
    /**
     * Precision sent as timeType: "0" is the full date, "1" when the day wheel is hidden at confirm,
     * and "2" when the month (and with it the day) is hidden.
     */
    private String timeType = "0";
    /**
     * The formatted date sent as biogTime. It is set only when the picker is confirmed and stays
     * null until then.
     */
    private String times;

    @Override
    protected int setLayoutContent() {
        return R.layout.activty_addtrack;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // INVISIBLE, not GONE, so the delete row keeps its space in the layout.
        ll_delete.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        DateTimeStr = mIntent.getStringExtra("DateTimeStr");
    }

    @OnClick({R.id.tv_time, R.id.tv_sure, R.id.img_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                initCustomTimePicker();
                break;
            case R.id.tv_sure:
                // Whitespace-only text counts as empty and gets a toast instead of a request.
                if (IsNull.isNotEmpty(et_msg.getText().toString().trim())) {
                    addBiog();
                } else {
                    T.showShort("请用一句话写出你的故事吧");
                }
                break;
            case R.id.img_button:
                finish();
                break;
        }
    }

    //添加传记
    public void addBiog() {
        BaseParams params = new BaseParams();
        params.put("biogTime", times);
        params.put("timeType", timeType);
        params.put("biogContent", et_msg.getText().toString().trim());
        OkUtil.postJsonRequest("https://api.example/samebWebapp/userBiog/addBiog", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                int code = response.body().getCode();
                String message = response.body().getMessage();
                // Only AppCode.True shows the server message and closes the screen. Any other code
                // leaves the screen open with nothing shown.
                if (AppCode.True == code) {
                    ToastUtils.showShort(message);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }


    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // This local shadows the field and comes from shared preferences, not the intent. It
        // expects year, month and day at characters 0–3, 5–6 and 8–9.
        String DateTimeStr = SPUtils.getInstance().getString("DateTimeStr");
        if (IsNull.isNotEmpty(DateTimeStr)) {
            LogUtils.e("年=======" + DateTimeStr.substring(0, 4));
            LogUtils.e("月=======" + DateTimeStr.substring(5, 7));
            LogUtils.e("日=======" + DateTimeStr.substring(8, 10));
            int years = Integer.parseInt(DateTimeStr.substring(0, 4));
            // One is subtracted because Calendar months count from 0, so a stored month "03"
            // becomes 2, which is March.
            int month = Integer.parseInt(DateTimeStr.substring(5, 7)) - 1;
            int day = Integer.parseInt(DateTimeStr.substring(8, 10));
            // The stored date becomes the earliest selectable day. Without it the range starts
            // now, the same moment as selectedDate.
            startDate.set(years, month, day);
        }
        Calendar endDate = Calendar.getInstance();
        // The latest selectable day is the last day of 2099.
        endDate.set(2099, Calendar.DECEMBER, 31);
        pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtils.e("sss========" + timeType);
                // returnData calls this listener, so timeType has already been recomputed by
                // tv_finish. Both times and the label use the same format, so they always match.
                if (timeType.equals("0")) {
                    times = DateUtils.getTime(date);
                    tv_time.setText(DateUtils.getTime(date));
                } else if (timeType.equals("1")) {
                    times = DateUtils.getDayMonthTime(date);
                    tv_time.setText(DateUtils.getDayMonthTime(date));
                } else if (timeType.equals("2")) {
                    times = DateUtils.getYear(date);
                    tv_time.setText(DateUtils.getYear(date));
                }
                // The label switches to this colour once a date has been confirmed.
                tv_time.setTextColor(0xFFA7DBFF);
            }
        })
                .setTextColorCenter(0xFF444444) //设置选中项文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time1, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = v.findViewById(R.id.tv_finish);
                        final ImageView iv_cancel = v.findViewById(R.id.iv_cancel);
                        final TextView tv_show_month = v.findViewById(R.id.tv_show_month);
                        final WheelView month = v.findViewById(R.id.month);
                        final TextView tv_show_day = v.findViewById(R.id.tv_show_day);
                        final WheelView day = v.findViewById(R.id.day);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The precision is that of the wheels shown now: one shown again,
                                // or a picker opened anew, gives its part back.
                                timeType = month.getVisibility() != View.VISIBLE ? "2" : day.getVisibility() != View.VISIBLE ? "1" : "0";
                                // Must run after timeType is set, because returnData triggers
                                // onTimeSelect, which reads it.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        tv_show_month.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hiding the month also hides the day and resets both labels.
                                // Showing the month again brings back only the month; the day
                                // stays hidden until its own toggle is used.
                                if (month.getVisibility() == View.VISIBLE) {
                                    month.setVisibility(View.GONE);
                                    day.setVisibility(View.GONE);
                                    tv_show_month.setText("显示月份");
                                    tv_show_day.setText("显示日期");
                                    timeType = "2";
                                } else {
                                    month.setVisibility(View.VISIBLE);
                                    tv_show_month.setText("忽略月份");
                                }
                            }
                        });
                        tv_show_day.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The day toggle works alone. If the month is also hidden, confirm
                                // still gives "2", because the month check comes first.
                                if (day.getVisibility() == View.VISIBLE) {
                                    day.setVisibility(View.GONE);
                                    tv_show_day.setText("显示日期");
                                    timeType = "1";
                                } else {
                                    day.setVisibility(View.VISIBLE);
                                    tv_show_day.setText("忽略日期");
                                }
                            }
                        });
                    }
                })
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .build();

        pvCustomTime.show();
    }
}

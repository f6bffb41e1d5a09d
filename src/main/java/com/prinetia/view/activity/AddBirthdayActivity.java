/*
 * Collects a birthday entry and posts it to the server as a new group member. Taps open a calendar
 * picker and popups for remind, group and theme choices; each callback stores the chosen id and
 * name in fields and shows the name in its row. transmitPeriod turns the picked date, solar or
 * lunar, into a yyyy-MM-dd string and a validity flag. The save tap runs check before GroupMember
 * builds and sends the request. A date must be picked before saving, because GroupMember reads
 * fields that only transmitPeriod sets.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.calendar.CalendarSelector;
import com.prinetia.common.Common;
import com.prinetia.config.AppCode;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.util.DateUtils;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;
import com.prinetia.util.popup.GroupingPopup;
import com.prinetia.util.popup.RemindPopup;
import com.prinetia.util.popup.ThemePopup;

import java.util.HashMap;

public class AddBirthdayActivity extends BaseActivity  implements CalendarSelector.ICalendarSelectorCallBack{

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;
    @BindView(R.id.tv_remind)
    TextView tv_remind;
    @BindView(R.id.tv_grouping)
    TextView tv_grouping;
    @BindView(R.id.tv_choose_theme)
    TextView tv_choose_theme;
    /**
     * Popup choices and the typed name; each popup id and name stays null until its callback runs
     * and is sent as it stands.
     */
    private String RemindId,ET_Name,groupId,ThemId,ThemName,ThemeColor;
    /**
     * birthday holds the result of comparing today with the picked date, and -1 blocks saving;
     * Month and Day are the numeric month and day of the pick.
     */
    private int birthday,Day,Month;
    private CalendarSelector mCalendarSelector;

    /**
     * date is the yyyy-MM-dd string sent to the server; isHideYear, gongli and isLeap are string
     * flags copied from the picker result.
     */
    private String date,MM,DD,isHideYear, gongli,isLeap,todayDate;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_add_birthday;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Today's date uses the same yyyy-MM-dd pattern as date, so compare_date gets two strings
        // in one format.
        todayDate= DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd");

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_left, R.id.ll_l1, R.id.ll_l2, R.id.ll_l4, R.id.tv_add_birthday, R.id.ll_theme, R.id.tv_birthday, R.id.ll_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.ll_l1:
            case R.id.tv_birthday:
                 // A new selector is created on every tap, so it does not keep the previous pick;
                 // its result comes back through transmitPeriod.
                 mCalendarSelector = new CalendarSelector(mContext, 0, 0, this);
                mCalendarSelector.show(tv_birthday);
                break;
            case R.id.ll_l2:
                // The callback saves the remind id for the request and switches the row to the
                // normal text color.
                RemindPopup popup=new RemindPopup(mContext, new RemindPopup.onChatClickListener() {
                    @Override
                    public void onchat(String id, String name) {
                        RemindId=id;
                        LogUtils.e("RemindId===="+RemindId);
                        tv_remind.setText(name);
                        tv_remind.setTextColor(Common.getColor(R.color.textcolor));
                    }
                });
         new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .enableDrag(false)
                .hasBlurBg(true) // 模糊背景
                .asCustom(popup)
                .show();
                break;
            case R.id.ll_l4:
            case R.id.tv_grouping:
                GroupingPopup groupingPopup=new GroupingPopup(mContext, new GroupingPopup.onGropuingClickListener() {
                    @Override
                    public void ongroping(String id, String name) {
                        LogUtils.e("Id======"+id);
                                groupId=id;
                                tv_grouping.setText(name);
                                tv_grouping.setTextColor(Common.getColor(R.color.textcolor));
                    }

                    @Override
                    public void onnewgroup() {
                        startActivity(NewGroupActivity.class);
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .enableDrag(false)
                        .hasBlurBg(true) // 模糊背景
                        .asCustom(groupingPopup)
                        .show();
                break;
            case R.id.tv_add_birthday:
            case R.id.ll_baocun:
                // Nothing is sent unless check passes; a failing check only shows a toast.
                if (check()){
                    GroupMember();
                }
                break;
            case R.id.ll_theme:
                ThemePopup themePopup=new ThemePopup(mContext, new ThemePopup.onThemeClickListener() {
                    @Override
                    public void onTheme(String id, String name,String color) {
                        ThemId=id;
                        ThemName=name;
                        ThemeColor=color;
                        tv_choose_theme.setText(name);
                        tv_choose_theme.setTextColor(Common.getColor(R.color.textcolor));
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .enableDrag(false)
                        .hasBlurBg(true) // 模糊背景
                        .asCustom(themePopup)
                        .show();
                break;
        }
    }

    /**
     * CalendarSelector calls this with string values keyed by name; the fields set here are read
     * later by check and GroupMember.
     */
    @Override
    public void transmitPeriod(HashMap<String, String> period) {
        isHideYear = period.get("isHideYear");
        gongli=period.get("gongli");
        isLeap=period.get("isLeap");
        String mMonthPosition = period.get("mMonthPosition");
        String mDayPosition = period.get("mDayPosition");
        LogUtils.e("mMonthPosition====="+mMonthPosition);
        LogUtils.e("mDayPosition====="+mDayPosition);
        // With the year hidden the row shows month.day, for example "5.20"; otherwise it shows
        // year.month.day.
        if (isHideYear.equals("1")) {
            tv_birthday.setText(period.get("month") + "." + period.get("day"));
        } else {
            tv_birthday.setText(period.get("year") + "." + period.get("month") + "." + period.get("day"));
        }
        tv_birthday.setTextColor(Common.getColor(R.color.textcolor));

        // When gongli is "0", the month and day keys hold plain numbers; any other value takes the
        // lunar branch, where the month is a name.
        if (gongli.equals("0")) {//公历
            Month = Integer.parseInt(period.get("month"));
            Day = Integer.parseInt(period.get("day"));
        } else {//农历
            String monthName=period.get("month");
            String month;
            // A leap month name starts with 闰, so the month character is the second one: "闰五月"
            // gives "五" and then Month 5. The parsed monthPosition is not used.
            if (monthName.contains("闰")){
                month = monthName.substring(1,2);
                int monthPosition = Integer.valueOf(period.get("mMonthPosition"));
            }else {
                month = monthName.substring(0,1);
                LogUtils.e("mMonthPosition1======="+Integer.valueOf(period.get("mMonthPosition")));
            }
            // The lunar day comes from the picker's day position plus one: position 14 gives Day
            // 15.
            int dayPosition = Integer.valueOf(period.get("mDayPosition"));
            // Maps the month character to 1 to 12; a character that matches none of them leaves
            // Month at its previous value, which is 0 on a first pick.
            if (month.equals("正")) {
                Month = 1;
            } else if (month.equals("二")) {
                Month = 2;
            } else if (month.equals("三")) {
                Month = 3;
            } else if (month.equals("四")) {
                Month = 4;
            } else if (month.equals("五")) {
                Month = 5;
            } else if (month.equals("六")) {
                Month = 6;
            } else if (month.equals("七")) {
                Month = 7;
            } else if (month.equals("八")) {
                Month = 8;
            } else if (month.equals("九")) {
                Month = 9;
            } else if (month.equals("十")) {
                Month = 10;
            } else if (month.equals("冬")) {
                Month = 11;
            } else if (month.equals("腊")) {
                Month = 12;
            }
            Day = dayPosition + 1;
        }

        // Pads to two digits: Month 3 gives "03", and Month 11 stays "11".
        if (Month < 10) {
            MM = "0" + Month;
        } else {
            MM = String.valueOf(Month);
        }
        if (Day < 10) {
            DD = "0" + Day;
        } else {
            DD = String.valueOf(Day);
        }
        // For example year 1990, Month 3 and Day 5 give "1990-03-05"; in the lunar branch these
        // are the lunar month and day.
        date=period.get("year")+"-"+MM+"-"+DD;
        LogUtils.e("date========"+date);
        // When the year is hidden, no comparison is made and birthday is cleared of an earlier
        // rejected pick. date is still built with the year field.
        if (!isHideYear.equals("1")) {
            // compare_date gets today first and the picked date second; only a result of -1 counts
            // as an error, both here and in check.
            birthday = DateUtils.compare_date(todayDate, date);
            if (birthday == -1){

                T.showShort("您选择的日期有误");
            }
            LogUtils.e("选择的日期============" + birthday);
        } else {
            birthday = 0;
        }


    }
    /**
     * Sends the entry as the body built by params.toEncryptString(). The picker flags are
     * translated: isHideYear "1" sends calcAge false, isLeap "1" sends isLeap true, and gongli
     * goes out unchanged as birthdayType.
     */
    public void GroupMember() {
        ET_Name = et_name.getText().toString().trim();
        BaseParams params = new BaseParams();
        params.put("name", ET_Name);
        params.put("sex", "0");
        if (isHideYear.equals("1")) {
            params.put("calcAge", "false");
        }else {
            params.put("calcAge", "true");
        }
        params.put("birthdayType", gongli);
        params.put("remindIds", RemindId);
        params.put("birthday", date);
        if (isLeap.equals("1")) {
            params.put("isLeap", "true");
        }else {
            params.put("isLeap", "false");
        }
        params.put("groupId", groupId);
        params.put("theme", ThemId);
        params.put("themeName", ThemName);
        params.put("themeColor", ThemeColor);
        String str_url = "https://app.example/samebWebapp/sameb/app/group_member/add";
        OkUtil.postJsonRequest(str_url,params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // Only a response code equal to AppCode.True returns RESULT_OK to the caller and
                // closes the screen; with any other code the form stays open.
                if (response.body().getCode()==AppCode.True){
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Uses the same convention as the login check: a false result from isNotEmpty means the
     * name is missing.
     */
    private boolean check(){
        ET_Name = et_name.getText().toString().trim();
        if(!IsNull.isNotEmpty(ET_Name)){
            T.showShort("请输入生日名称！");
            return false;
        }
        // The row keeps this prompt until transmitPeriod replaces it, so this test is what stops
        // GroupMember from reading date flags that were never set.
        if (tv_birthday.getText().toString().trim().equals("点击设置生日")){
            T.showShort("请选择生日");
            return false;
        }
        // Repeats the transmitPeriod check so that a rejected date cannot be saved.
        if (birthday == -1){
            T.showShort("您选择的日期有误");
            return false;
        }
        return true;

    }
}

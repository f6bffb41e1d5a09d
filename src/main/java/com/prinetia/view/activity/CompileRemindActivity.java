/*
 * Edits one stored birthday entry. initData takes the entry id from the intent and FindMemberMsg
 * fetches it, decrypts the reply and fills the name, date, remind, group and theme labels, along
 * with the calendar type and year/month/day positions the date picker starts from. Clicks go
 * through onViewClicked, which opens the date picker or a popup whose callback stores the chosen
 * ids in fields. transmitPeriod turns the picker's map into a yyyy-MM-dd date and a comparison
 * against today. Save runs check() and then ModifyGroup; delete asks for confirmation and then
 * runs RemoveGroup, and on success both return to MainActivity and post 1 on LiveDataBus under
 * "BirthdayRemindFragment".
 */
package com.prinetia.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.BirthdayMsgBean;
import com.prinetia.calendar.CalendarSelector;
import com.prinetia.calendar.CalendarSelectors;
import com.prinetia.common.Common;
import com.prinetia.config.AppCode;
import com.prinetia.dialog.CommonAlertDialog;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.util.AESUtils;
import com.prinetia.util.DateUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.LiveDataBus;
import com.prinetia.util.T;
import com.prinetia.util.popup.GroupingPopup;
import com.prinetia.util.popup.RemindPopup;
import com.prinetia.util.popup.ThemePopup;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the callback for both calendar selector types; the picker built in onViewClicked
 * reports the user's choice back through transmitPeriod.
 */
public class CompileRemindActivity extends BaseActivity implements CalendarSelector.ICalendarSelectorCallBack, CalendarSelectors.ICalendarSelectorCallBack {


    @BindView(R.id.tv_remind)
    TextView tv_remind;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;
    @BindView(R.id.tv_grouping)
    TextView tv_grouping;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_themename)
    TextView tv_themename;
    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * Rebuilt on every date click, so each picker opens with the current type and positions.
     */
    private CalendarSelectors mCalendarSelector;
    /**
     * Calendar kind passed to the picker: FindMemberMsg sets 1 when birthdayType is "0" and 2
     * otherwise, and it stays 0 if no entry was loaded.
     */
    private int type;
    /**
     * Initial picker selection parsed from the stored birthday; Yearposition is set to 0 when the
     * entry has no age, because then the stored text has no year part.
     */
    private int Yearposition;
    private int Monthposition;
    private int Dayposition;
    /**
     * Numeric month and day from the last pick, zero-padded into MM and DD.
     */
    private int Month;
    private int Day;
    private String MM;
    private String DD;
    /**
     * Date string sent as "birthday" on save; it stays null until transmitPeriod has run.
     */
    private String date;
    /**
     * Result of DateUtils.compare_date(todayDate, date); the value -1 makes check() refuse to
     * save.
     */
    private int birthday;
    private String todayDate;
    /**
     * The remind, group and theme ids are set only by popup callbacks; loading an entry fills the
     * labels but leaves these fields at null.
     */
    private String RemindId;
    private String groupId;
    private String ThemeColor;
    private String ThemName;
    private String ThemId;

    /**
     * String flags copied from the picker's map and compared against "0", "1" and "2" when saving.
     */
    private String gongli;
    private String isLeap;
    private String isHideYear;
    private String Id;
    private String ET_Name;
    /**
     * Taken from the loaded entry; when it is non-empty, stored dates are parsed with a year and
     * the picker gets its year-bearing arguments.
     */
    private String age;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_compile_remind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Captured once, so every later date comparison uses the day the screen was opened.
        todayDate = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Id = mIntent.getStringExtra("id");
        LogUtils.e("commId======" + Id);
        // The entry is fetched only when IsNull.isNotEmpty(Id) returns true; otherwise every
        // label keeps its layout default.
        if (IsNull.isNotEmpty(Id)) {
            FindMemberMsg(Id);
        }
    }

    @OnClick({R.id.ll_1, R.id.tv_remind, R.id.ll_2, R.id.tv_grouping, R.id.ll_3, R.id.tv_birthday, R.id.ll_4, R.id.tv_themename, R.id.ll_delete, R.id.tv_baocun, R.id.tv_add_birthday, R.id.tv_left, R.id.tv_repeat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
            case R.id.tv_birthday:
                //日期选择
                if (IsNull.isNotEmpty(age)) {
                    mCalendarSelector = new CalendarSelectors(mContext, type, Yearposition, Monthposition, Dayposition, 1, 2, this);
                } else {
                    mCalendarSelector = new CalendarSelectors(mContext, type, Yearposition, Monthposition, Dayposition, 0, 1, this);
                }
                // The choice comes back asynchronously through transmitPeriod, not as a return
                // value.
                mCalendarSelector.show(tv_birthday);
                break;
            case R.id.ll_2:
            case R.id.tv_remind:
                //提醒
                final RemindPopup popup = new RemindPopup(mContext, new RemindPopup.onChatClickListener() {

                    @Override
                    public void onchat(String ids, String Name) {
                        // Holds the popup's ids string as it was delivered; ModifyGroup sends it
                        // unchanged as remindIds.
                        RemindId = ids;
                        LogUtils.e("RemindId====" + RemindId);
                        tv_remind.setText(Name);
                        // Switches the label from placeholder styling to normal text colour once a
                        // real value is present.
                        tv_remind.setTextColor(Common.getColor(R.color.textcolor));
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .asCustom(popup)
                        .show();
                break;
            case R.id.ll_3:
            case R.id.tv_grouping:
                //分组
                GroupingPopup groupingPopup = new GroupingPopup(mContext, new GroupingPopup.onGropuingClickListener() {

                    @Override
                    public void ongroping(String id, String Name) {
                        LogUtils.e("Id======" + id);

                        groupId = id;
                        tv_grouping.setText(Name);
                        tv_grouping.setTextColor(Common.getColor(R.color.textcolor));
                    }

                    @Override
                    public void onnewgroup() {
                        // Opens group creation without touching groupId or the label.
                        startActivity(NewGroupActivity.class);
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .asCustom(groupingPopup)
                        .show();
                break;
            case R.id.ll_4:
            case R.id.tv_themename:
                //主题
                ThemePopup themePopup = new ThemePopup(mContext, (id, Name, color) -> {
                    ThemId = id;
                    ThemName = Name;
                    ThemeColor = color;
                    tv_themename.setText(Name);
                    tv_themename.setTextColor(Common.getColor(R.color.textcolor));
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .asCustom(themePopup)
                        .show();
                break;
            case R.id.ll_delete:
                // Only btnOK leads to RemoveGroup; btnNO is empty, so declining just closes the
                // dialog.
                CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"", "真的要删除这个生日吗?", "确认", "暂不删除"}, new CommonAlertDialog.BtnClickListener() {
                    @Override
                    public void btnOK() {
                        RemoveGroup(Id);
                    }

                    @Override
                    public void btnNO() {
                    }
                }).show();
                break;
            case R.id.tv_add_birthday:
            case R.id.tv_baocun:
                //保存
                if (check()) {
                    ModifyGroup();
                }
                break;
            case R.id.tv_left:
                finish();
                break;
        }
    }


    @Override
    public void transmitPeriod(HashMap<String, String> mHashMap) {
        //设置日期
        isHideYear = mHashMap.get("isHideYear");
        gongli = mHashMap.get("gongli");
        isLeap = mHashMap.get("isLeap");
        // The value "1" hides the year in the label; any other value shows year.month.day.
        if (isHideYear.equals("1")) {
            tv_birthday.setText(mHashMap.get("month") + "." + mHashMap.get("day"));
        } else {
            tv_birthday.setText(mHashMap.get("year") + "." + mHashMap.get("month") + "." + mHashMap.get("day"));
        }
        tv_birthday.setTextColor(Common.getColor(R.color.textcolor));
        // Solar months arrive as numbers; otherwise the month arrives as text and is matched by
        // one character below.
        if (gongli.equals("0")) {
            Month = Integer.parseInt(mHashMap.get("month"));
            Day = Integer.parseInt(mHashMap.get("day"));
        } else {
            String months = mHashMap.get("month");
            String month;
            // A month text containing the leap marker keeps its month character at index 1;
            // without the marker it is at index 0.
            if (months.contains("闰")) {
                month = months.substring(1, 2);
                // Integer.valueOf throws NumberFormatException if the map has no numeric
                // mMonthPosition.
                int mMonthPosition = Integer.valueOf(mHashMap.get("mMonthPosition"));
            } else {
                month = months.substring(0, 1);
                int monthPosition = Integer.valueOf(mHashMap.get("mMonthPosition"));
                LogUtils.e("mMonthPosition1=======" + monthPosition);
            }
            // The picker reports a zero-based day position, so position 14 becomes Day 15.
            int mDayPosition = Integer.valueOf(mHashMap.get("mDayPosition"));


            // The chained comparisons map month characters to 1 through 12; a character that
            // matches none leaves Month at its previous value, which is 0 before any pick.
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
            Day = mDayPosition + 1;
        }

        // Zero-pads to two digits: 3 becomes "03", while 12 stays "12".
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

        // Always joins the map's year value, even when the label hides the year.
        date = mHashMap.get("year") + "-" + MM + "-" + DD;
        LogUtils.e("date========" + date);
        // birthday is recomputed only when the year is shown. With a hidden year it is cleared of
        // an earlier rejected pick, so check() lets the date through.
        if (!isHideYear.equals("1")) {
            // A -1 result shows the toast at once and is kept, so check() shows it again and
            // blocks the save.
            birthday = DateUtils.compare_date(todayDate, date);
            if (birthday == -1) {
                T.showShort("您选择的日期有误");
            }
            LogUtils.e("选择的日期============" + birthday);
        } else {
            birthday = 0;
        }
    }

    /**
     * Posts the encrypted id, decrypts the response data with AESUtils, parses it into
     * BirthdayMsgBean and fills the form; only onSuccess is overridden here.
     */
    public void FindMemberMsg(String Id) {

        BaseParams params = new BaseParams();
        params.put("id", Id);

        OkUtil.postJsonRequest("https://api.example/samebWebapp/sameb/app/group_member/find_detail", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + result);
                BirthdayMsgBean RemindBean = GsonUtil.GsonToBean(result, BirthdayMsgBean.class);
                age = RemindBean.getAge();
                et_name.setText(RemindBean.getName());
                if (IsNull.isNotEmpty(RemindBean.getName())) {
                    et_name.setSelection(RemindBean.getName().length());
                }
                // birthdayType "0" selects solar (type 1); every other value takes the lunar
                // branch (type 2).
                if (RemindBean.getBirthdayType().equals("0")) {
                    type = 1;
                    tv_birthday.setText(RemindBean.getBirthdaySolar());
                    String birthdaySolar = RemindBean.getBirthdaySolar();
                    // With an age the text is read as year-month-day by fixed offsets, so
                    // "1990-03-07" gives 1990, 3 and 7; without one it is month-day, so "03-07"
                    // gives 3 and 7.
                    if (IsNull.isNotEmpty(age)) {
                        Yearposition = Integer.parseInt(birthdaySolar.substring(0, 4));
                        Monthposition = Integer.parseInt(birthdaySolar.substring(5, 7));
                        Dayposition = Integer.parseInt(birthdaySolar.substring(8, 10));
                    } else {
                        Yearposition = 0;
                        Monthposition = Integer.parseInt(birthdaySolar.substring(0, 2));
                        Dayposition = Integer.parseInt(birthdaySolar.substring(3, 5));
                    }


                    LogUtils.e("Yearposition=======" + Yearposition);
                    LogUtils.e("Monthposition=======" + Monthposition);
                    LogUtils.e("Dayposition=======" + Dayposition);

                } else {
                    type = 2;
                    // The label shows birthdayLunarStr, but the positions are parsed from
                    // birthdayLunar using the same fixed offsets.
                    tv_birthday.setText(RemindBean.getBirthdayLunarStr());
                    String birthdayLunarStr = RemindBean.getBirthdayLunarStr();
                    String birthdayLunar = RemindBean.getBirthdayLunar();
                    if (IsNull.isNotEmpty(age)) {
                        Yearposition = Integer.parseInt(birthdayLunar.substring(0, 4));
                        Monthposition = Integer.parseInt(birthdayLunar.substring(5, 7));
                        Dayposition = Integer.parseInt(birthdayLunar.substring(8, 10));
                    } else {
                        Yearposition = 0;
                        Monthposition = Integer.parseInt(birthdayLunar.substring(0, 2));
                        Dayposition = Integer.parseInt(birthdayLunar.substring(3, 5));
                    }

                    LogUtils.e("Yearpositions=======" + Yearposition);
                    LogUtils.e("Monthpositions=======" + Monthposition);
                    LogUtils.e("Daypositions=======" + Dayposition);
                }
                tv_birthday.setTextColor(Common.getColor(R.color.textcolor));
                //提醒
                List<BirthdayMsgBean.RemindInfoListBean> remindInfoList = RemindBean.getRemindInfoList();
                if (IsNull.isNotEmpty(remindInfoList)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins the remind names with "/", so names A, B and C display as "A/B/C".
                    for (int i = 0; i < remindInfoList.size(); i++) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append("/");
                            stringBuilder.append(remindInfoList.get(i).getName());
                        } else {
                            stringBuilder.append(remindInfoList.get(i).getName());
                        }
                    }
                    tv_remind.setText(stringBuilder.toString());
                    tv_remind.setTextColor(Common.getColor(R.color.textcolor));
                }

                //分组
                String groupName = RemindBean.getGroupName();
                // The group label is overwritten even when groupName is empty, while the theme
                // label is changed only for a non-empty name.
                tv_grouping.setText(groupName);
                tv_grouping.setTextColor(Common.getColor(R.color.textcolor));
                //主题
                String themeName = RemindBean.getThemeName();
                if (IsNull.isNotEmpty(themeName)) {
                    tv_themename.setText(themeName);
                    tv_themename.setTextColor(Common.getColor(R.color.textcolor));
                }
            }
        });
    }

    /**
     * Posts the encrypted id; only a code equal to AppCode.True closes back to MainActivity and
     * posts the refresh value, and any other code leaves the screen open.
     */
    public void RemoveGroup(String memberId) {
        BaseParams params = new BaseParams();
        params.put("id", memberId);

        OkUtil.postJsonRequest("https://api.example/samebWebapp/sameb/app/group_member/remove", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode() == AppCode.True) {
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                    LiveDataBus.get().with("BirthdayRemindFragment").setValue(1);
                }
            }
        });
    }

    /**
     * Builds the save request from fields filled by loading, popups and the picker, with sex fixed
     * at "0"; success is handled the same way as in RemoveGroup.
     */
    public void ModifyGroup() {
        ET_Name = et_name.getText().toString().trim();
        BaseParams params = new BaseParams();
        params.put("name", ET_Name);
        params.put("id", Id);
        params.put("sex", "0");
        params.put("groupId", groupId);
        // "1" sends calcAge false and "2" sends true; any other value, or an empty one, leaves
        // calcAge out of the request.
        if (IsNull.isNotEmpty(isHideYear)) {
            if (isHideYear.equals("1")) {
                //不显示
                params.put("calcAge", "false");
            } else if (isHideYear.equals("2")) {
                //显示
                params.put("calcAge", "true");
            }
        }
        params.put("birthdayType", gongli);
        params.put("remindIds", RemindId);
        params.put("birthday", date);
        // The polarity differs from calcAge: "1" sends isLeap true, "2" sends false, and anything
        // else leaves it out.
        if (IsNull.isNotEmpty(isLeap)) {
            if (isLeap.equals("1")) {
                params.put("isLeap", "true");
            } else if (isLeap.equals("2")) {
                params.put("isLeap", "false");
            }
        }
        params.put("theme", ThemId);
        params.put("themeName", ThemName);
        params.put("themeColor", ThemeColor);

        OkUtil.postJsonRequest("https://api.example/samebWebapp/sameb/app/group_member/modify", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode() == AppCode.True) {
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                    LiveDataBus.get().with("BirthdayRemindFragment").setValue(1);
                }
            }
        });
    }

    /**
     * Passes only with a non-blank name, a date label no longer showing its placeholder, and a
     * birthday value other than -1.
     */
    private boolean check() {
        ET_Name = et_name.getText().toString().trim();
        if (!IsNull.isNotEmpty(ET_Name)) {
            T.showShort("请输入生日名称！");
            return false;
        }
        // This local reads the visible label and hides the date field inside this method.
        String date = tv_birthday.getText().toString().trim();
        if (date.equals("点击设置生日")) {
            T.showShort("请选择生日");
            return false;
        } else if (birthday == -1) {
            T.showShort("您选择的日期有误");
            return false;
        }
        return true;
    }
}

package com.prinetia.calendar;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.prinetia.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Date-picker dialog at the bottom of the screen: solar/lunar switch, hide-year option, leap-month
 * option (lunar, when the picked year's leap month is the picked month) and year (1901-2099),
 * month and day wheels. OK hands the picked date to transmitPeriod as strings: "year" (digits),
 * "month" and "day" (solar: digits; lunar: "正月"/"闰四月" and "初一"), "gongli" ("0" solar, "1"
 * lunar), "isHideYear" ("1" hidden, "2" shown), "isLeap" ("1" leap month, "2" not),
 * "mMonthPosition" and "mDayPosition" (zero-based wheel positions: month number - 1, day - 1).
 */
public class CalendarSelector {

    public interface ICalendarSelectorCallBack {
        void transmitPeriod(HashMap<String, String> period);
    }

    private final Dialog mDialog;
    private final ICalendarSelectorCallBack mCallBack;
    private final StringScrollPicker mYearPicker;
    private final StringScrollPicker mMonthPicker;
    private final StringScrollPicker mDayPicker;
    private final CheckBox mHideYear;
    private final CheckBox mLeap;
    private final List<String> mYears = new ArrayList<>();
    private boolean mLunar;

    /**
     * Starts on today's solar date. hasYear is 1 when a given year is to be shown first, 0 for the
     * current year; hideYear 1 starts with the year hidden.
     */
    public CalendarSelector(Context context, int hasYear, int hideYear, ICalendarSelectorCallBack callBack) {
        this(context, 1, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH), hasYear, hideYear, callBack);
    }

    /**
     * Starts on the given date: type 2 lunar, otherwise solar; month and day 1-based; year used
     * only when hasYear is 1, else the current year; hideYear 1 starts with the year hidden.
     */
    protected CalendarSelector(Context context, int type, int year, int month, int day, int hasYear, int hideYear,
                               ICalendarSelectorCallBack callBack) {
        mCallBack = callBack;
        mLunar = type == 2;
        mDialog = new Dialog(context, R.style.dianfu_full_window_dialog);
        mDialog.setContentView(R.layout.calendar_selector);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mYearPicker = mDialog.findViewById(R.id.ssp_selector_year);
        mMonthPicker = mDialog.findViewById(R.id.ssp_selector_month);
        mDayPicker = mDialog.findViewById(R.id.ssp_selector_day);
        mHideYear = mDialog.findViewById(R.id.cb_selector_hide_year);
        mLeap = mDialog.findViewById(R.id.cb_selector_leap);
        RadioGroup typeGroup = mDialog.findViewById(R.id.rg_selector_type);

        for (int i = 1901; i < 2100; i++) {
            mYears.add(i + "年");
        }
        mYearPicker.setIsCirculation(false);
        mYearPicker.setData(mYears);
        mYearPicker.setSelectedPosition(clamp((hasYear == 1 ? year : Calendar.getInstance().get(Calendar.YEAR)) - 1901, mYears.size()));
        mMonthPicker.setData(monthLabels());
        mMonthPicker.setSelectedPosition(clamp(month - 1, 12));
        refreshDays(day - 1);
        mHideYear.setChecked(hideYear == 1);
        mYearPicker.setVisibility(hideYear == 1 ? View.GONE : View.VISIBLE);
        typeGroup.check(mLunar ? R.id.rb_selector_lunar : R.id.rb_selector_solar);

        mYearPicker.setOnSelectedListener((picker, position) -> refreshDays(mDayPicker.getSelectedPosition()));
        mMonthPicker.setOnSelectedListener((picker, position) -> refreshDays(mDayPicker.getSelectedPosition()));
        mLeap.setOnCheckedChangeListener((button, checked) -> refreshDays(mDayPicker.getSelectedPosition()));
        mHideYear.setOnCheckedChangeListener((button, checked) -> mYearPicker.setVisibility(checked ? View.GONE : View.VISIBLE));
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> switchCalendar(checkedId == R.id.rb_selector_lunar));
        mDialog.findViewById(R.id.tv_selector_cancel).setOnClickListener(v -> mDialog.dismiss());
        mDialog.findViewById(R.id.tv_selector_ok).setOnClickListener(v -> confirm());
    }

    /** Shows the dialog at the bottom of the screen; anchor is the view that was tapped. */
    public void show(View anchor) {
        mDialog.show();
    }

    private List<String> monthLabels() {
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(mLunar ? Utils.lunarMonthName(month, false) : month + "月");
        }
        return months;
    }

    private int selectedYear() {
        return Utils.parseYear(mYearPicker.getSelectedItem());
    }

    /** Rebuilds the day wheel for the picked year and month, keeping dayIndex where it still fits. */
    private void refreshDays(int dayIndex) {
        int year = selectedYear();
        int month = mMonthPicker.getSelectedPosition() + 1;
        boolean canLeap = mLunar && LunarYear.fromYear(year).getLeapMonth() == month;
        mLeap.setVisibility(canLeap ? View.VISIBLE : View.GONE);
        if (!canLeap && mLeap.isChecked()) {
            mLeap.setChecked(false);
        }
        List<String> days = mLunar ? Utils.lunarDays(LunarMonth.fromYm(year, mLeap.isChecked() ? -month : month).getDayCount())
                : Utils.solarDays(year, month);
        mDayPicker.setData(days);
        mDayPicker.setSelectedPosition(clamp(dayIndex, days.size()));
    }

    /** Converts the picked date to the other calendar and shows it there. */
    private void switchCalendar(boolean lunar) {
        int year = selectedYear();
        int month = mMonthPicker.getSelectedPosition() + 1;
        int day = mDayPicker.getSelectedPosition() + 1;
        boolean leap = false;
        if (lunar) {
            Lunar date = Solar.fromYmd(year, month, day).getLunar();
            year = date.getYear();
            month = Math.abs(date.getMonth());
            day = date.getDay();
            leap = date.getMonth() < 0;
        } else {
            Solar date = Lunar.fromYmd(year, mLeap.isChecked() ? -month : month, day).getSolar();
            year = date.getYear();
            month = date.getMonth();
            day = date.getDay();
        }
        mLunar = lunar;
        mLeap.setChecked(false);
        mYearPicker.setSelectedPosition(clamp(year - 1901, mYears.size()));
        mMonthPicker.setData(monthLabels());
        mMonthPicker.setSelectedPosition(month - 1);
        mLeap.setChecked(leap);
        refreshDays(day - 1);
    }

    private void confirm() {
        int monthIndex = mMonthPicker.getSelectedPosition();
        int dayIndex = mDayPicker.getSelectedPosition();
        boolean leap = mLeap.isChecked();
        HashMap<String, String> period = new HashMap<>();
        period.put("year", String.valueOf(selectedYear()));
        period.put("month", mLunar ? Utils.lunarMonthName(monthIndex + 1, leap) : String.valueOf(monthIndex + 1));
        period.put("day", mLunar ? mDayPicker.getSelectedItem() : String.valueOf(dayIndex + 1));
        period.put("gongli", mLunar ? "1" : "0");
        period.put("isHideYear", mHideYear.isChecked() ? "1" : "2");
        period.put("isLeap", leap ? "1" : "2");
        period.put("mMonthPosition", String.valueOf(monthIndex));
        period.put("mDayPosition", String.valueOf(dayIndex));
        mDialog.dismiss();
        mCallBack.transmitPeriod(period);
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }
}

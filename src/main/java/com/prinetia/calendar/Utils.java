package com.prinetia.calendar;

import com.nlf.calendar.I18n;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import com.nlf.calendar.util.SolarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Month and day tables of a solar or lunar year for the scroll pickers, and conversion of a picked
 * date between the two calendars (by the cn.6tail lunar library). Years are labels such as "2024年";
 * positions are zero-based indices into the year list (from 1901), the month list and the day list.
 * A lunar month list holds the year's leap month after its regular month, e.g. 二月, 闰二月.
 */
public final class Utils {

    static {
        // The library fills its month and day name tables (LunarUtil.MONTH, DAY) in I18n.init.
        I18n.init();
    }

    private Utils() {
    }

    /** "month": "1月".."12月"; "day": one list per month, "1日".."31日". */
    public static HashMap<String, Object> parseAverageYear(String yearLabel) {
        int year = parseYear(yearLabel);
        List<String> months = new ArrayList<>();
        List<List<String>> days = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month + "月");
            days.add(solarDays(year, month));
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("month", months);
        map.put("day", days);
        return map;
    }

    /** "month": the lunar year's month names ("正月".."腊月", "闰四月"); "day": "初一".."廿九"/"三十" per month. */
    public static HashMap<String, Object> parseLunarYear(String yearLabel) {
        List<String> months = new ArrayList<>();
        List<List<String>> days = new ArrayList<>();
        for (LunarMonth month : LunarYear.fromYear(parseYear(yearLabel)).getMonthsInYear()) {
            months.add(lunarMonthName(Math.abs(month.getMonth()), month.isLeap()));
            days.add(lunarDays(month.getDayCount()));
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("month", months);
        map.put("day", days);
        return map;
    }

    /** Positions of the solar date of a lunar date given by its lunar year and month/day positions. */
    public static HashMap<String, Object> lunar2Average(String yearLabel, int monthPosition, int dayPosition) {
        LunarMonth month = LunarYear.fromYear(parseYear(yearLabel)).getMonthsInYear().get(monthPosition);
        Solar solar = Lunar.fromYmd(month.getYear(), month.getMonth(), dayPosition + 1).getSolar();
        HashMap<String, Object> map = new HashMap<>();
        map.put("yearPosition", solar.getYear() - 1901);
        map.put("monthPosition", solar.getMonth() - 1);
        map.put("dayPosition", solar.getDay() - 1);
        return map;
    }

    /**
     * Positions of the lunar date of a solar date given by its year and month/day positions, with
     * the month and day tables of that lunar year.
     */
    public static HashMap<String, Object> average2Lunar(String yearLabel, int monthPosition, int dayPosition) {
        Lunar lunar = Solar.fromYmd(parseYear(yearLabel), monthPosition + 1, dayPosition + 1).getLunar();
        HashMap<String, Object> map = parseLunarYear(lunar.getYear() + "年");
        List<LunarMonth> months = LunarYear.fromYear(lunar.getYear()).getMonthsInYear();
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getMonth() == lunar.getMonth()) {
                map.put("monthPosition", i);
            }
        }
        map.put("yearPosition", lunar.getYear() - 1901);
        map.put("dayPosition", lunar.getDay() - 1);
        return map;
    }

    static int parseYear(String yearLabel) {
        return Integer.parseInt(yearLabel.substring(0, 4));
    }

    static List<String> solarDays(int year, int month) {
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= SolarUtil.getDaysOfMonth(year, month); day++) {
            days.add(day + "日");
        }
        return days;
    }

    /** "初一".."三十" for a lunar month of dayCount days. */
    static List<String> lunarDays(int dayCount) {
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= dayCount; day++) {
            days.add(LunarUtil.DAY[day]);
        }
        return days;
    }

    /** "正月".."腊月", with 闰 in front for a leap month. */
    static String lunarMonthName(int month, boolean leap) {
        return (leap ? "闰" : "") + LunarUtil.MONTH[month] + "月";
    }
}

package com.prinetia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting and the birthday date check.
 */
public class DateUtils {

    public static String convertToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * Compares two "yyyy-MM-dd" dates: 1 when d1 is later, 0 when equal, -1 when d2 is later (a
     * birthday in the future) or either date does not parse.
     */
    public static int compare_date(String d1, String d2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = format.parse(d1);
            Date date2 = format.parse(d2);
            return Integer.signum(date1.compareTo(date2));
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** Year and month, for a date whose day is hidden. */
    public static String getDayMonthTime(Date date) {
        return new SimpleDateFormat("yyyy-MM").format(date);
    }

    public static String getYear(Date date) {
        return new SimpleDateFormat("yyyy").format(date);
    }
}

/*
 * Captures the current year, month and day once, at construction, in the default time zone.
 */
package com.prinetia.util;

import java.util.Calendar;

/**
 * Today's solar date, read when constructed.
 */
public class MyDate {
    public final int year;
    public final int month;
    public final int day;

    public MyDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so January becomes 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}

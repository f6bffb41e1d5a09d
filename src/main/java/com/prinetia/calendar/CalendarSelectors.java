package com.prinetia.calendar;

import android.content.Context;

/**
 * CalendarSelector opened on an existing date: type 1 solar, 2 lunar; year (e.g. 1990), month
 * and day 1-based; hasYear 1 when the year is known (0: the current year is shown); hideYear 1
 * starts with the year hidden, 2 with it shown.
 */
public class CalendarSelectors extends CalendarSelector {

    /** The same transmitPeriod callback as CalendarSelector's. */
    public interface ICalendarSelectorCallBack extends CalendarSelector.ICalendarSelectorCallBack {
    }

    public CalendarSelectors(Context context, int type, int year, int month, int day, int hasYear, int hideYear,
                             ICalendarSelectorCallBack callBack) {
        super(context, type, year, month, day, hasYear, hideYear, callBack);
    }
}

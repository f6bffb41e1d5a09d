// Stand-in for CalendarView 3.x (com.haibin.calendarview): one day of the calendar, with its marks.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * A day (month 1-12) as the calendar hands it out and as the app marks it. toString() is the key
 * under which CalendarView looks up a marked day (see CalendarView.addSchemeDate).
 */
public class Calendar {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    String getScheme() {
        return scheme;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public void addScheme(int color, String text) {
        schemes.add(new Scheme(color, text));
    }

    /** The small dots under the day's number, one per scheme. */
    List<Scheme> getSchemes() {
        return schemes;
    }

    /** yyyyMMdd, e.g. 20240305. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /** One mark of a day: a dot colour and a text. */
    public static class Scheme {
        int color;
        String text;

        public Scheme() {
        }

        Scheme(int color, String text) {
            this.color = color;
            this.text = text;
        }
    }
}

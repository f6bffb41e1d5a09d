// Stand-in for CalendarView 3.x (com.haibin.calendarview): the month (or week) calendar with day selection.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A header of week days (Sunday first) over six rows of seven day cells. Each day of the shown
 * month is a clickable TextView holding its number; a click selects it. In week view (switched by
 * CalendarLayout) only the first row shows, holding the week of the selected day.
 */
public class CalendarView extends LinearLayout {
    private static final int ACCENT = 0xFFFF5738;
    private static final int TEXT_COLOR = 0xFF333333;

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    /** Month view: the first day of the shown month. Week view: the Sunday of the shown week. */
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private Calendar selected;
    private boolean monthView = true;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final DayView[] cells = new DayView[42];
    private final LinearLayout[] rows = new LinearLayout[6];

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private OnViewChangeListener viewListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        LinearLayout header = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            header.addView(tv, new LayoutParams(0, cellHeight * 2 / 3, 1));
        }
        addView(header);
        for (int r = 0; r < 6; r++) {
            rows[r] = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                DayView cell = new DayView(context);
                cell.setOnClickListener(v -> select(((DayView) v).day, true));
                cells[r * 7 + c] = cell;
                rows[r].addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(rows[r]);
        }
        selected = toDay(today);
        shown.setTimeInMillis(today.getTimeInMillis());
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        refresh();
    }

    /** The listener is told the current selection right away, then every new one. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewListener = listener;
    }

    /** Today's year. */
    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1-12. */
    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Shows the previous month (the previous week in week view). */
    public void scrollToPre() {
        move(-1);
    }

    /** Shows the next month (the next week in week view). */
    public void scrollToNext() {
        move(1);
    }

    /** Shows today and selects it. */
    public void scrollToCurrent() {
        int oldYear = shownYear();
        int oldMonth = shownMonth();
        anchor(today);
        refresh();
        monthChanged(oldYear, oldMonth);
        select(toDay(today), false);
    }

    /** Marks days: each value is looked up by its toString() key when a day is drawn. */
    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.putAll(schemeDates);
        refresh();
    }

    public void clearSchemeDate() {
        schemes.clear();
        refresh();
    }

    /** Switches between month and week view; CalendarLayout calls it on a vertical fling. */
    void setMonthView(boolean month) {
        if (month == monthView) {
            return;
        }
        int oldYear = shownYear();
        int oldMonth = shownMonth();
        monthView = month;
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        anchor(day);
        refresh();
        if (viewListener != null) {
            viewListener.onViewChange(month);
        }
        monthChanged(oldYear, oldMonth);
    }

    boolean isMonthView() {
        return monthView;
    }

    private void move(int step) {
        int oldYear = shownYear();
        int oldMonth = shownMonth();
        if (monthView) {
            shown.add(java.util.Calendar.MONTH, step);
        } else {
            shown.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
        }
        refresh();
        monthChanged(oldYear, oldMonth);
        if (monthView) {
            // as in the library's default mode: a month paged to selects today, else its first day
            boolean thisMonth = shownYear() == today.get(java.util.Calendar.YEAR) && shownMonth() == today.get(java.util.Calendar.MONTH) + 1;
            select(toDay(thisMonth ? today : shown), false);
        }
    }

    /** Makes the month or week holding day the shown one. */
    private void anchor(java.util.Calendar day) {
        shown.setTimeInMillis(day.getTimeInMillis());
        if (monthView) {
            shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        } else {
            shown.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - shown.get(java.util.Calendar.DAY_OF_WEEK));
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    private void monthChanged(int oldYear, int oldMonth) {
        if (monthListener != null && (oldYear != shownYear() || oldMonth != shownMonth())) {
            monthListener.onMonthChange(shownYear(), shownMonth());
        }
    }

    private int shownYear() {
        return shown.get(java.util.Calendar.YEAR);
    }

    private int shownMonth() {
        return shown.get(java.util.Calendar.MONTH) + 1;
    }

    /** Fills the cells from the shown month or week, the selection and the marks. */
    private void refresh() {
        java.util.Calendar day = (java.util.Calendar) shown.clone();
        int month = shown.get(java.util.Calendar.MONTH);
        if (monthView) {
            day.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - day.get(java.util.Calendar.DAY_OF_WEEK));
        }
        String todayKey = toDay(today).toString();
        for (int i = 0; i < cells.length; i++) {
            DayView cell = cells[i];
            boolean inView = monthView ? day.get(java.util.Calendar.MONTH) == month : i < 7;
            if (inView) {
                cell.day = toDay(day);
                String key = cell.day.toString();
                cell.mark = schemes.get(key);
                cell.setText(String.valueOf(cell.day.getDay()));
                cell.setClickable(true);
                boolean isSelected = key.equals(selected.toString());
                cell.setTextColor(isSelected ? Color.WHITE : key.equals(todayKey) ? ACCENT : TEXT_COLOR);
                cell.circle.setColor(isSelected ? ACCENT : cell.mark != null ? cell.mark.getSchemeColor() : Color.TRANSPARENT);
                cell.invalidate();
            } else {
                cell.day = null;
                cell.mark = null;
                cell.setText("");
                cell.setClickable(false);
                cell.circle.setColor(Color.TRANSPARENT);
            }
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        for (int r = 0; r < rows.length; r++) {
            rows[r].setVisibility(monthView || r == 0 ? VISIBLE : GONE);
        }
    }

    private static Calendar toDay(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    /** A day cell: its number on a round background, the mark's text and dots drawn over it. */
    private static class DayView extends TextView {
        final GradientDrawable circle = new GradientDrawable();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Calendar day;
        Calendar mark;

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.TRANSPARENT);
            setBackground(circle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mark == null) {
                return;
            }
            float r = getHeight() / 20f;
            if (mark.getScheme() != null && !mark.getScheme().isEmpty()) {
                paint.setColor(getCurrentTextColor());
                paint.setTextSize(getTextSize() / 2);
                canvas.drawText(mark.getScheme(), getWidth() * 3 / 4f, getHeight() / 4f, paint);
            }
            int n = mark.getSchemes().size();
            for (int i = 0; i < n; i++) {
                paint.setColor(mark.getSchemes().get(i).color);
                canvas.drawCircle(getWidth() / 2f + (i - (n - 1) / 2f) * r * 3, getHeight() - r * 2, r, paint);
            }
        }
    }

    /** Told each selected day; isClick is false when the selection was set by code. */
    public interface OnCalendarSelectListener {
        /** For a day outside the allowed range; no range is set, so this is never called here. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Told the year and month (1-12) each time another month comes into view. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** Told when the calendar switches between month view (true) and week view (false). */
    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}

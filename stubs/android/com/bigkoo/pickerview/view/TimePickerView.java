// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): the date and time picker.
package com.bigkoo.pickerview.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Six wheels: year, month, day, hour, minute, second; options.type says which are shown. The
 * wheels come from the custom layout (ids year, month, day, hour, min, second inside timepicker)
 * or, without one, from a built-in layout with cancel and confirm. Year, month and day stay within
 * the range (default 1900-01-01 to 2100-12-31) and the month's length; the start is the set date,
 * else now. returnData() hands the date built from all six wheels to the listener.
 */
public class TimePickerView extends BasePickerView {
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    private List<Integer> years, months, days;

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.layoutRes != 0) {
            View picker = findByName(inflateCustomLayout(), "timepicker");
            String[] names = {"year", "month", "day", "hour", "min", "second"};
            for (int i = 0; i < 6; i++) {
                wheels[i] = findByName(picker, names[i]);
            }
        } else {
            buildLayout();
        }
        start = options.startDate != null ? options.startDate : new GregorianCalendar(1900, Calendar.JANUARY, 1);
        end = options.endDate != null ? options.endDate : new GregorianCalendar(2100, Calendar.DECEMBER, 31);
        for (int i = 0; i < 6; i++) {
            styleWheel(wheels[i], options.labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        wheels[0].setOnItemSelectedListener(index -> {
            updateMonths(value(1, months));
            updateDays(value(2, days));
        });
        wheels[1].setOnItemSelectedListener(index -> updateDays(value(2, days)));
        setPicked(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Cancel and confirm above the six wheels. */
    private void buildLayout() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(Color.BLUE);
        submit.setGravity(Gravity.END);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            options.timeSelectListener.onTimeSelect(pickedDate(), v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(row);
        contentContainer.addView(layout);
    }

    private void setPicked(Calendar date) {
        Calendar picked = date.before(start) ? start : date.after(end) ? end : date;
        years = range(start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        wheels[0].setItems(years);
        wheels[0].setCurrentItem(picked.get(Calendar.YEAR) - years.get(0));
        updateMonths(picked.get(Calendar.MONTH) + 1);
        updateDays(picked.get(Calendar.DAY_OF_MONTH));
        int[] fields = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        int[] last = {23, 59, 59};
        for (int i = 0; i < 3; i++) {
            wheels[3 + i].setItems(range(0, last[i]));
            wheels[3 + i].setCurrentItem(picked.get(fields[i]));
        }
    }

    /** Months the picked year allows; keeps month, or the nearest allowed one. */
    private void updateMonths(int month) {
        int year = value(0, years);
        int from = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int to = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        months = range(from, to);
        wheels[1].setItems(months);
        wheels[1].setCurrentItem(Math.max(from, Math.min(to, month)) - from);
    }

    /** Days the picked year and month allow; keeps day, or the nearest allowed one. */
    private void updateDays(int day) {
        int year = value(0, years);
        int month = value(1, months);
        int from = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int to = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            to = end.get(Calendar.DAY_OF_MONTH);
        }
        days = range(from, to);
        wheels[2].setItems(days);
        wheels[2].setCurrentItem(Math.max(from, Math.min(to, day)) - from);
    }

    private int value(int wheel, List<Integer> items) {
        return items.get(wheels[wheel].getCurrentItem());
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private Date pickedDate() {
        return new GregorianCalendar(value(0, years), value(1, months) - 1, value(2, days),
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem()).getTime();
    }

    /** Hands the picked date to the listener. */
    public void returnData() {
        options.timeSelectListener.onTimeSelect(pickedDate(), null);
    }
}

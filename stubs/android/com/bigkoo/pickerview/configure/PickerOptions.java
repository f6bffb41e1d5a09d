// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): the settings a builder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings of one picker, filled by TimePickerBuilder or OptionsPickerBuilder.
 */
public class PickerOptions {
    public Context context;
    public int layoutRes;
    public CustomListener customListener;
    /** Where the picker is shown when it is not a dialog; null: the activity's content view. */
    public ViewGroup decorView;
    public boolean isDialog;
    public boolean cancelable = true;
    public int outSideColor = 0x60000000;
    public int bgColor = 0xFFFFFFFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    /** In sp. */
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;

    public OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"", "", "", "", "", ""};

    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    /** The second wheel goes back to its first item when the first wheel moves. */
    public boolean restoreItem;
}

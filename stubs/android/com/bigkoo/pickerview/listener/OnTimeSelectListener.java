// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): the time picker's result.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the date built from the wheels; v is the clicked view, null when returnData() was called.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

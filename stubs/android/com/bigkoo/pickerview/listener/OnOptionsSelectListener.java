// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): the options picker's result.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the picked position of each wheel.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

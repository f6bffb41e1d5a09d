// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): wheel moves of the options picker.
package com.bigkoo.pickerview.listener;

/**
 * Told the positions of the wheels each time the user moves one.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}

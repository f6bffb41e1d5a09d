// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): hook into a picker's custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Given the inflated custom layout when the picker is built, to wire its own views.
 */
public interface CustomListener {
    void customLayout(View v);
}

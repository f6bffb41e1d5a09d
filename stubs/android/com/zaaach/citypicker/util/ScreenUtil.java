// Stand-in for CityPicker 2.x (com.zaaach.citypicker.util): the navigation bar height.
package com.zaaach.citypicker.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures for the city list's side index bar.
 */
public class ScreenUtil {
    /** The system's navigation_bar_height dimension in pixels, 0 when the system has none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

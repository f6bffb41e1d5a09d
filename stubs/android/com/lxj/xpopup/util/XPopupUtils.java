// Stand-in for XPopup 2.x (com.lxj.xpopup): screen measures used to size popups.
package com.lxj.xpopup.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class XPopupUtils {

    /** Height of the screen in px. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

// Stand-in for XPopup 2.x (com.lxj.xpopup): the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

/**
 * Options of one popup, set by XPopup.Builder.
 */
public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean hasBlurBg = false;
    public View atView;
}

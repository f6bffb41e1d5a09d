// Stand-in for XPopup 2.x (com.lxj.xpopup): the callback of a list popup.
package com.lxj.xpopup.interfaces;

/**
 * Told which list item was tapped.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}

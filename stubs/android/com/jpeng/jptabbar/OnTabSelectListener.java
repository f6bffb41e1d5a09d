// Stand-in for JPTabBar (com.jpeng.jptabbar): the listener told of tab selections.
package com.jpeng.jptabbar;

/**
 * Asked before a tab is selected (true stops the selection) and told once it is.
 */
public interface OnTabSelectListener {
    void onTabSelect(int index);

    boolean onInterruptSelect(int index);
}

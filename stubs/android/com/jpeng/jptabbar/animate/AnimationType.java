// Stand-in for JPTabBar (com.jpeng.jptabbar): how a newly selected tab's icon is animated.
package com.jpeng.jptabbar.animate;

/**
 * The icon animation of the selected tab. SCALE: the icon grows back from a smaller size.
 */
public enum AnimationType {
    SCALE
}

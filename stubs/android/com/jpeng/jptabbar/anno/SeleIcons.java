// Stand-in for JPTabBar (com.jpeng.jptabbar): marks the field holding the icons of the selected tabs.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a static int[] field of the activity holding the JPTabBar: the icons of the selected tabs, one per
 * tab. JPTabBar reads it by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SeleIcons {
}

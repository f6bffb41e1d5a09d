// Stand-in for JPTabBar (com.jpeng.jptabbar): marks the field holding the tab titles.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a static String[] field of the activity holding the JPTabBar: the tab titles, one per
 * tab. JPTabBar reads it by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Titles {
}

/*
 * Null and emptiness checks for strings, collections, arrays and bitmaps, with a public generic
 * isNotEmpty that picks the matching private check by runtime type. Callers outside the class
 * reach the String, Collection and Bitmap rules only through that generic method, because those
 * overloads are private.
 */
package com.prinetia.util;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.List;

public class IsNull {
    /**
     * String类型判断是否非空
     *
     * @param str
     * @return
     */
    private static boolean isNotEmpty(String str) {
        // The literal text "null" counts as empty, so both "null" and "" give false.
        return null != str && !"null".equals(str) && str.length() > 0;
    }

    /**
     * 集合类型判断是否非空
     *
     * @param uList
     * @return
     */
    private static <T> boolean isNotEmpty(Collection<T> uList) {

        return null != uList && uList.size() > 0;
    }

    /**
     * 数组类型判断是否非空
     *
     * @param uArrays
     * @return
     */
    public static  <T> boolean isNotEmpty(T[] uArrays) {
        return null != uArrays && uArrays.length > 0;
    }

    /**
     * 图片类型判断是否非空
     *
     * @param btp
     * @return
     */
    private static boolean isNotEmpty(Bitmap btp) {
        // A recycled bitmap counts as empty even though the reference is non-null.
        return null != btp && !btp.isRecycled();
    }

    /**
     * 动态判断是否非空
     *
     * @param object
     * @return
     */
    public static <T> boolean isNotEmpty(T object) {

        // Any other object, including a primitive array, only has to be non-null, so an Integer 0
        // gives true.
        if (object instanceof Bitmap) {
            return isNotEmpty((Bitmap) object);
        } else if (object instanceof String) {
            return isNotEmpty((String) object);
        } else if (object instanceof Collection) {
            return isNotEmpty((Collection<?>) object);
        }

        return null != object;
    }

    /**
     * 判断 List<?> 是否有元素
     * @param list
     * @return
     */
    public static boolean isNotEmpty(List<?> list){
        // A List argument binds to this overload at compile time, because it is more specific than
        // the generic one.
        if(null != list && list.size() > 0){
            return true;
        }
        return false;
    }

}

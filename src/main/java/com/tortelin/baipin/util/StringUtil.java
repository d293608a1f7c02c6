/*
 * Tests a string for null or zero length; spaces count as text.
 */
package com.tortelin.baipin.util;

public class StringUtil {

    /**
     * Null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

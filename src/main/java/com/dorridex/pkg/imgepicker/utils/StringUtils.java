package com.dorridex.pkg.imgepicker.utils;

/**
 * Text helpers.
 */
public class StringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }
}

package com.dorridex.mobile.module.utils;

import java.util.regex.Pattern;

/**
 * Input checks of the login screens.
 */
public class VerifyUtils {

    private static final Pattern MOBILE_NO = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE_NO.matcher(mobile).matches();
    }
}

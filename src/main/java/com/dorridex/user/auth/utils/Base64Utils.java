package com.dorridex.user.auth.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of a UTF-8 string on one line, as HTTP Basic credentials need it.
 */
public class Base64Utils {

    public static String encodeToString(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

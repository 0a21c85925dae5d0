package com.dorridex.pkg.utils;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display's density.
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

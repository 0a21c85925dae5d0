/*
 * Holds the application context, which init sets once, and serves resources and strings from it.
 * getContext throws until init has been called.
 */
package com.ixlevik.myapplication.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * <p>初始化上下文，获取资源封装类</p>
 */
public class ResourcesUtils {
    private ResourcesUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static Context context;

    /**
     * 保存应用上下文
     *
     * @param context 上下文
     */
    public static void init(@NonNull Context context) {
        // Storing the application context instead of the passed one keeps this static field from
        // holding on to an Activity.
        ResourcesUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    /**
     * 从id获取string
     */
    public static String getString(@StringRes int stringId) {
        return getResource().getString(stringId);
    }

}

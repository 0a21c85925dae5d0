package com.dorridex.pkg.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.dorridex.pkg.utils.NetUtil;

/**
 * The app and device facts a page asks for through the injected JS api (appName, appVersion,
 * systemVersion, deviceModel, uiMode, connectionType, screen and frame sizes), each as text.
 */
public final class OFAppInfo {

    private OFAppInfo() {
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * "dark" when the night mode is on, else "light".
     */
    public static String getUiMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? "dark" : "light";
    }

    /**
     * The connection type as the framework names it everywhere (see NetUtil).
     */
    public static String getNetworkState(Context context) {
        return String.valueOf(NetUtil.getNetWorkType(context));
    }

    public static String getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return String.valueOf(metrics.widthPixels);
    }

    public static String getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return String.valueOf(metrics.heightPixels);
    }

    public static String getFrameWidth(View view) {
        return String.valueOf(view.getWidth());
    }

    public static String getFrameHeight(View view) {
        return String.valueOf(view.getHeight());
    }
}

/*
 * Looks up one string entry of the application's manifest meta-data through PackageManager. It
 * returns null when the context or key is null, when there is no meta-data or the key is absent or
 * not a string, or when the package lookup fails.
 */
package com.dorridex.pkg.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class OFUtils {

    private static final String TAG = "OFUtils";

    public static String getMetaValue(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        try {
            PackageManager manager = context.getPackageManager();
            // GET_META_DATA is needed for metaData to be filled in on the returned
            // ApplicationInfo.
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = null;
            if (null != info) {
                meta = info.metaData;
            }
            if (null != meta) {
                return meta.getString(key);
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "error " + e.getMessage());
        }
        return null;
    }
}

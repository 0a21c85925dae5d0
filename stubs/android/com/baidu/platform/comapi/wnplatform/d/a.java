// Stand-in for Baidu's walk-navigation SDK (com.baidu.mapapi.walknavi, com.baidu.platform.comapi), which no registry serves: what the project's wnplatform.h overlays use.
package com.baidu.platform.comapi.wnplatform.d;

import android.util.Log;

/** The platform's debug log. */
public class a {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}

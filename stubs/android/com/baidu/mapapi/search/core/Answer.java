// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

/** Hands a search's answer to its listener on the main looper, later, as a server's answer would come. */
public final class Answer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable delivery) {
        MAIN.post(delivery);
    }
}

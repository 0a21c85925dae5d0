// Stand-in for Baidu's walk-navigation SDK (com.baidu.mapapi.walknavi, com.baidu.platform.comapi), which no registry serves: what the project's wnplatform.h overlays use.
package com.baidu.platform.comapi.wnplatform;

/** The walk-navigation platform: a() is the one instance; h() its point-label mode, 2 for numbered points. */
public class a_2 {
    private static final a_2 PLATFORM = new a_2();

    public static a_2 a() {
        return PLATFORM;
    }

    public int h() {
        return 2;
    }
}

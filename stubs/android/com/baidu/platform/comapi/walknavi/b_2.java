// Stand-in for Baidu's walk-navigation SDK (com.baidu.mapapi.walknavi, com.baidu.platform.comapi), which no registry serves: what the project's wnplatform.h overlays use.
package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.MapView;

/** The walk-navigation engine: a() is the one engine, J() its map holder. */
public class b_2 {
    private static final b_2 ENGINE = new b_2();
    private final GuideMap map = new GuideMap();

    public static b_2 a() {
        return ENGINE;
    }

    public GuideMap J() {
        return map;
    }

    /** Holds the map view walk guidance draws on; no walk guidance is shown in the stand-in, so there is none. */
    public static class GuideMap {
        public MapView a() {
            return null;
        }
    }
}

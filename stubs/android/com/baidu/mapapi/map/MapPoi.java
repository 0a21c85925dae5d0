// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi.map;

/** A labelled place tapped on the base map; the stand-in map draws no labels, so none is ever tapped. */
public final class MapPoi {
    private MapPoi() {
    }
}

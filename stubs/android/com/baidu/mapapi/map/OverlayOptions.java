// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi.map;

/** Describes an overlay; BaiduMap.addOverlay turns it into one. */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}

package com.ixlevik.myapplication.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

/**
 * Draws a biking route on the map: its start and end markers and its line.
 */
public class BikingRouteOverlay extends RouteLineOverlay<BikingRouteLine> {

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}

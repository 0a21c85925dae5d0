/*
 * Turns one route line into overlay options for OverlayManager.addToMap. setData stores the route,
 * getOverlayOptions builds one polyline from the way points of every step plus start and end
 * markers, and the click handlers decline every click. setData must come before addToMap, or
 * nothing is drawn. Because getOverlayOptions is final, subclasses can change only the two icons.
 */
package com.ixlevik.myapplication.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one route line (driving, walking or biking): a marker at its start and one at its end,
 * and a line through the way points of all its steps.
 */
abstract class RouteLineOverlay<L extends RouteLine<?>> extends OverlayManager {

    /**
     * Stays null until setData. While it is null, getOverlayOptions returns null, so addToMap
     * clears the old overlays and draws nothing.
     */
    private L mRouteLine = null;

    RouteLineOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 设置路线数据
     */
    public void setData(L routeLine) {
        this.mRouteLine = routeLine;
    }

    /**
     * 覆写此方法以自定义起点图标
     */
    public BitmapDescriptor getStartMarker() {
        // Returning null makes getOverlayOptions use the bundled Icon_start.png asset.
        return null;
    }

    /**
     * 覆写此方法以自定义终点图标
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (mRouteLine == null) {
            return null;
        }
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        List<LatLng> points = new ArrayList<LatLng>();
        // Way points are joined in step order, and a step without points is skipped. For example,
        // steps with 3 and 4 points give one 7-point line.
        if (mRouteLine.getAllStep() != null) {
            for (RouteStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // A line needs two points. A route whose steps yield only one point gets its markers but
        // no line.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(10).zIndex(0));
        }
        if (mRouteLine.getStarting() != null) {
            // zIndex 10 puts both markers above the line at zIndex 0. getStartMarker is called
            // twice, so an override should return the same icon on each call.
            options.add(new MarkerOptions()
                    .position(mRouteLine.getStarting().getLocation())
                    .icon(getStartMarker() != null ? getStartMarker()
                            : BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png"))
                    .zIndex(10));
        }
        if (mRouteLine.getTerminal() != null) {
            options.add(new MarkerOptions()
                    .position(mRouteLine.getTerminal().getLocation())
                    .icon(getTerminalMarker() != null ? getTerminalMarker()
                            : BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png"))
                    .zIndex(10));
        }
        return options;
    }

    /**
     * The start and end markers have no action of their own.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click reported as not handled.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}

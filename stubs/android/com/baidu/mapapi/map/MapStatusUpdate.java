// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** A change of the map status, made by MapStatusUpdateFactory and applied by BaiduMap.setMapStatus. */
public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int[] padding;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds, int[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** Bounds give their centre and the largest zoom at which they fit the view less the padding. */
    MapStatus apply(MapStatus current, int width, int height) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        if (bounds != null) {
            newTarget = bounds.getCenter();
            double w = Math.max(1, (width > 0 ? width : 1080) - padding[0] - padding[2]);
            double h = Math.max(1, (height > 0 ? height : 1920) - padding[1] - padding[3]);
            double dx = MapView.mercatorX(bounds.northeast.longitude) - MapView.mercatorX(bounds.southwest.longitude);
            double dy = MapView.mercatorY(bounds.northeast.latitude) - MapView.mercatorY(bounds.southwest.latitude);
            double fit = Math.min(dx > 0 ? log2(w / dx) : 21, dy > 0 ? log2(h / dy) : 21);
            newZoom = (float) Math.floor(fit);
        }
        return new MapStatus(newTarget, Math.max(3f, Math.min(21f, newZoom)));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}

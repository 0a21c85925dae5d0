// Stand-in for Baidu's walk-navigation SDK (com.baidu.mapapi.walknavi, com.baidu.platform.comapi), which no registry serves: what the project's wnplatform.h overlays use.
package com.baidu.platform.comapi.basestruct;

/** A point of the engine, latitude first. */
public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

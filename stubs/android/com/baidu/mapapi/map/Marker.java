// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private static int count;
    private final String id = "marker" + (++count);
    LatLng position;
    BitmapDescriptor icon;
    String title;
    float anchorX = 0.5f, anchorY = 1f;
    float scaleX = 1f, scaleY = 1f;
    InfoWindow infoWindow;

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /** The info window shown with this marker (MarkerOptions.infoWindow), or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
        if (map != null) map.changed();
    }
}

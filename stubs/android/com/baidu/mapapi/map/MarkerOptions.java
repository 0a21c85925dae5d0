// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private final Marker marker = new Marker();

    public MarkerOptions position(LatLng position) {
        marker.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        marker.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        marker.title = title;
        return this;
    }

    /** The point of the icon (0 to 1 across and down) that sits on the position; the default is its bottom middle. */
    public MarkerOptions anchor(float x, float y) {
        marker.anchorX = x;
        marker.anchorY = y;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        marker.zIndex = zIndex;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        marker.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions infoWindow(InfoWindow infoWindow) {
        marker.infoWindow = infoWindow;
        return this;
    }

    public MarkerOptions scaleX(float scaleX) {
        marker.scaleX = scaleX;
        return this;
    }

    public MarkerOptions scaleY(float scaleY) {
        marker.scaleY = scaleY;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Marker made = new Marker();
        made.position = marker.position;
        made.icon = marker.icon;
        made.title = marker.title;
        made.anchorX = marker.anchorX;
        made.anchorY = marker.anchorY;
        made.zIndex = marker.zIndex;
        made.extraInfo = marker.extraInfo;
        made.infoWindow = marker.infoWindow;
        made.scaleX = marker.scaleX;
        made.scaleY = marker.scaleY;
        return made;
    }
}

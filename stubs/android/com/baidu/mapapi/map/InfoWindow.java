// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A bubble over a point, either a live view (shown inside the MapView, so its clicks work) or a bitmap.
 * yOffset moves it up (negative) or down from the point, in pixels.
 */
public class InfoWindow {
    private final View view;
    private final BitmapDescriptor bitmapDescriptor;
    private final LatLng position;
    private final int yOffset;
    private final OnInfoWindowClickListener listener;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this(view, null, position, yOffset, null);
    }

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this(null, bitmapDescriptor, position, yOffset, listener);
    }

    private InfoWindow(View view, BitmapDescriptor bd, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.view = view;
        this.bitmapDescriptor = bd;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getYOffset() {
        return yOffset;
    }

    OnInfoWindowClickListener getListener() {
        return listener;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}

// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a MapView. It keeps every overlay, the info window, the status, the my-location data and the
 * listeners, so that a screen can be checked through the getters; its MapView draws them and turns taps into
 * marker, info-window and map clicks.
 */
public class BaiduMap {
    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private InfoWindow infoWindow;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private final int[] viewPadding = new int[4];
    private boolean loaded;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) return null;
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    /** Every overlay on the map, in the order added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        changed();
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) overlay.map = null;
        overlays.clear();
        infoWindow = null;
        view.showInfoWindowView(null);
        changed();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        view.showInfoWindowView(infoWindow);
        changed();
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        status = update.apply(status, view.getWidth(), view.getHeight());
        changed();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        viewPadding[0] = left;
        viewPadding[1] = top;
        viewPadding[2] = right;
        viewPadding[3] = bottom;
    }

    /** Left, top, right, bottom. */
    public int[] getViewPadding() {
        return viewPadding.clone();
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        changed();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    /** Called once the map has been shown; at once (posted) when it already has. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (loaded && callback != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    void loaded() {
        if (loaded) return;
        loaded = true;
        if (onMapLoadedCallback != null) onMapLoadedCallback.onMapLoaded();
    }

    void changed() {
        view.invalidate();
        view.requestLayout();
    }

    /** A tap at view pixel (x, y): an info window with a listener, else the top marker, else the map. */
    void tap(float x, float y) {
        if (infoWindow != null && infoWindow.getListener() != null && infoWindow.getBitmapDescriptor() != null) {
            Bitmap b = infoWindow.getBitmapDescriptor().load(view.getContext());
            PointF p = view.toScreen(infoWindow.getPosition());
            if (b != null && Math.abs(x - p.x) <= b.getWidth() / 2f
                    && y <= p.y + infoWindow.getYOffset() && y >= p.y + infoWindow.getYOffset() - b.getHeight()) {
                infoWindow.getListener().onInfoWindowClick();
                return;
            }
        }
        List<Overlay> top = view.byZIndex(overlays);
        Collections.reverse(top);
        for (Overlay overlay : top) {
            if (overlay instanceof Marker && onMarkerClickListener != null && view.hits((Marker) overlay, x, y)) {
                onMarkerClickListener.onMarkerClick((Marker) overlay);
                return;
            }
        }
        if (onMapClickListener != null) onMapClickListener.onMapClick(view.fromScreen(x, y));
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}

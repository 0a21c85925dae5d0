// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** A group of markers that is filled and emptied as one; its items go onto the map of the view it was given, if any. */
public class ItemizedOverlay {
    private final MapView mapView;
    private final List<OverlayOptions> items = new ArrayList<>();
    private final List<Overlay> added = new ArrayList<>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.mapView = mapView;
    }

    public void addItem(OverlayOptions item) {
        items.add(item);
        if (mapView != null) added.add(mapView.getMap().addOverlay(item));
    }

    public void removeAll() {
        items.clear();
        for (Overlay overlay : added) overlay.remove();
        added.clear();
    }

    /** The items added since the last removeAll. */
    public List<OverlayOptions> getItems() {
        return new ArrayList<>(items);
    }
}

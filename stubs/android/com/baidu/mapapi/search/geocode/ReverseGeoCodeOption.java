// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** 0 or 1: the older or newer answer layout; the stand-in has one. */
    public ReverseGeoCodeOption newVersion(int newVersion) {
        return this;
    }

    /** In metres: how far nearby POIs are looked for; the stand-in answers with the nearest place's address. */
    public ReverseGeoCodeOption radius(int radius) {
        return this;
    }
}

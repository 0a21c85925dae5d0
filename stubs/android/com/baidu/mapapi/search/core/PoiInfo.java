// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** One hit of a POI search; PoiSearch.searchPoiDetail with its uid gives the details. */
public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public LatLng location;

    public PoiInfo(Places.Place place) {
        uid = place.uid;
        name = place.name;
        address = place.address;
        location = place.location;
    }

    public String getAddress() {
        return address;
    }
}

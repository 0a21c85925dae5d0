// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** The address of the place nearest the point, with its city; RESULT_NOT_FOUND for no point. */
public class ReverseGeoCodeResult extends SearchResult {
    String address;
    int cityCode;

    /** City, district, street and number, e.g. "西安市碑林区南大街56号". */
    public String getAddress() {
        return address;
    }

    /** The city's administrative code, e.g. 610100 for Xi'an. */
    public int getCityCode() {
        return cityCode;
    }
}

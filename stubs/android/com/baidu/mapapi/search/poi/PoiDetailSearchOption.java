// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String uids = "";

    /** One uid or several separated by ','. */
    public PoiDetailSearchOption poiUids(String uids) {
        this.uids = uids;
        return this;
    }
}

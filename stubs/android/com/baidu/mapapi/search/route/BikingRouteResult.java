// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** The routes found, best first; RESULT_NOT_FOUND (and no list) when there is none. */
public class BikingRouteResult extends SearchResult {
    List<BikingRouteLine> lines;

    public List<BikingRouteLine> getRouteLines() {
        return lines;
    }
}

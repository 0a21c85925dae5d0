// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** The answer of the older in-city transit search; the stand-in plans transit with masstransitSearch only. */
public class TransitRouteResult extends SearchResult {
}

// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** The answer of an indoor route search, which the stand-in does not offer. */
public class IndoorRouteResult extends SearchResult {
}

// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** The answer of the older one-uid detail search, which the stand-in never gives (it answers with PoiDetailSearchResult). */
public class PoiDetailResult extends SearchResult {
}

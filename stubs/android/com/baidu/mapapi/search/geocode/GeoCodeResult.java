// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** The answer of an address-to-point search, which the stand-in does not offer. */
public class GeoCodeResult extends SearchResult {
}

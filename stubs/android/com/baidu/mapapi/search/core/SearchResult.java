// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.core;

/** What every search answer carries: whether it found anything. */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
    }
}

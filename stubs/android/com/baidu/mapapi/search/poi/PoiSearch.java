// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.Answer;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Nearby search by keyword, radius and page, and details by uid, over Places; answers come on the main looper. */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Hits come only from the local Places list, matched by keyword and straight-line distance,
     * and the call always returns true; Baidu's PoiSearch sends the query to Baidu's online
     * service instead.
     */
    public boolean searchNearby(final PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult();
        List<Places.Place> hits = new ArrayList<>();
        if (option.location != null && option.keyword != null) {
            for (Places.Place place : Places.all()) {
                if (Places.distance(option.location, place.location) > option.radius) continue;
                for (String keyword : option.keyword.split("\\$")) {
                    if (place.matches(keyword)) {
                        hits.add(place);
                        break;
                    }
                }
            }
            Collections.sort(hits, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Double.compare(Places.distance(option.location, a.location), Places.distance(option.location, b.location));
                }
            });
        }
        int from = option.pageNum * option.pageCapacity;
        if (option.pageNum < 0 || option.pageCapacity <= 0 || from >= hits.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.pois = new ArrayList<>();
            for (Places.Place place : hits.subList(from, Math.min(hits.size(), from + option.pageCapacity))) {
                result.pois.add(new PoiInfo(place));
            }
        }
        Answer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /**
     * Uids are looked up only in the local Places list, where Baidu's PoiSearch asks its online
     * service for the details.
     */
    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailSearchResult result = new PoiDetailSearchResult();
        result.infos = new ArrayList<>();
        for (String uid : option.uids.split(",")) {
            Places.Place place = Places.byUid(uid.trim());
            if (place != null) result.infos.add(new PoiDetailInfo(place));
        }
        if (result.infos.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        Answer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    /** Answers still on their way are dropped. */
    public void destroy() {
        listener = null;
    }
}

// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Places whose name or address holds the keyword; RESULT_NOT_FOUND (and no list) when none does. */
public class SuggestionResult extends SearchResult {
    /** The server's status; the stand-in answers every request, so it is 0. */
    public int status;
    List<SuggestionInfo> suggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String address;
        public LatLng pt;

        SuggestionInfo(Places.Place place) {
            key = place.name;
            city = place.city;
            district = place.district;
            address = place.address;
            pt = place.location;
        }

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public LatLng getPt() {
            return pt;
        }
    }
}

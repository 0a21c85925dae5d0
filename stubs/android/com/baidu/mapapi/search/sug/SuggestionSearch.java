// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Answer;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Up to ten places whose name or address holds the keyword, the given city's first; answers come on the main looper. */
public class SuggestionSearch {
    private static final int MAX = 10;
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        String keyword = option.keyword != null ? option.keyword.trim() : "";
        List<SuggestionResult.SuggestionInfo> inCity = new ArrayList<>(), elsewhere = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (Places.Place place : Places.all()) {
                if (!place.name.contains(keyword) && !place.address.contains(keyword)) continue;
                if (place.inCity(option.city)) inCity.add(new SuggestionResult.SuggestionInfo(place));
                else if (!option.cityLimit) elsewhere.add(new SuggestionResult.SuggestionInfo(place));
            }
        }
        inCity.addAll(elsewhere);
        if (inCity.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.suggestions = new ArrayList<>(inCity.subList(0, Math.min(MAX, inCity.size())));
        }
        Answer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    /** Answers still on their way are dropped. */
    public void destroy() {
        listener = null;
    }
}

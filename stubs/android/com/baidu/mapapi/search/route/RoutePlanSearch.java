// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Answer;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Driving, walking, biking and transit routes between two points, planned by Routes; answers come on the main looper. */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    private static LatLng at(PlanNode node) {
        return node != null ? node.getLocation() : null;
    }

    private static <L> List<L> found(SearchResult result, List<L> lines) {
        if (lines.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return null;
        }
        return lines;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        result.lines = found(result, Routes.driving(at(option.from), at(option.to)));
        Answer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(result);
            }
        });
        // This is always true here, because the route is worked out before the call returns and
        // only its delivery is posted. In Baidu's SDK the boolean tells whether the request was
        // sent, and the route is planned by Baidu's online service.
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        result.lines = found(result, Routes.walking(at(option.from), at(option.to)));
        Answer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        final BikingRouteResult result = new BikingRouteResult();
        result.lines = found(result, Routes.biking(at(option.from), at(option.to)));
        Answer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetBikingRouteResult(result);
            }
        });
        return true;
    }

    public boolean masstransitSearch(MassTransitRoutePlanOption option) {
        final MassTransitRouteResult result = new MassTransitRouteResult();
        result.lines = found(result, Routes.transit(at(option.from), at(option.to)));
        Answer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetMassTransitRouteResult(result);
            }
        });
        return true;
    }

    /** Answers still on their way are dropped. */
    public void destroy() {
        listener = null;
    }
}

// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * A walk planned in this stub has at most two steps, the two legs of an L between the points,
 * while Baidu's SDK returns a path that follows real streets.
 */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    WalkingRouteLine(String title, RouteNode starting, RouteNode terminal, List<WalkingStep> steps) {
        super(title, starting, terminal, steps);
    }

    private WalkingRouteLine(Parcel in) {
        super(in, WalkingStep.CREATOR);
    }

    public static final Creator<WalkingRouteLine> CREATOR = new Creator<WalkingRouteLine>() {
        @Override
        public WalkingRouteLine createFromParcel(Parcel in) {
            return new WalkingRouteLine(in);
        }

        @Override
        public WalkingRouteLine[] newArray(int size) {
            return new WalkingRouteLine[size];
        }
    };

    /** One walking step. */
    public static class WalkingStep extends RouteStep {
        public WalkingStep() {
        }

        WalkingStep(int distance, int duration, String name, String instructions,
                  RouteNode entrance, RouteNode exit, List<LatLng> wayPoints) {
            super(distance, duration, name, instructions, entrance, exit, wayPoints);
        }

        private WalkingStep(Parcel in) {
            super(in);
        }

        public static final Creator<WalkingStep> CREATOR = new Creator<WalkingStep>() {
            @Override
            public WalkingStep createFromParcel(Parcel in) {
                return new WalkingStep(in);
            }

            @Override
            public WalkingStep[] newArray(int size) {
                return new WalkingStep[size];
            }
        };
    }
}

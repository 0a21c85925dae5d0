// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    private int lightNum;

    DrivingRouteLine(String title, RouteNode starting, RouteNode terminal, List<DrivingStep> steps, int lightNum) {
        super(title, starting, terminal, steps);
        this.lightNum = lightNum;
    }

    private DrivingRouteLine(Parcel in) {
        super(in, DrivingStep.CREATOR);
        lightNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(lightNum);
    }

    /** Traffic lights on the way. */
    public int getLightNum() {
        // In this stub the count is estimated by Routes from the route's length at one light per
        // 800 m, rather than counted along actual roads as in Baidu's SDK.
        return lightNum;
    }

    public static final Creator<DrivingRouteLine> CREATOR = new Creator<DrivingRouteLine>() {
        @Override
        public DrivingRouteLine createFromParcel(Parcel in) {
            return new DrivingRouteLine(in);
        }

        @Override
        public DrivingRouteLine[] newArray(int size) {
            return new DrivingRouteLine[size];
        }
    };

    /** One driving step. */
    public static class DrivingStep extends RouteStep {
        public DrivingStep() {
        }

        DrivingStep(int distance, int duration, String name, String instructions,
                  RouteNode entrance, RouteNode exit, List<LatLng> wayPoints) {
            super(distance, duration, name, instructions, entrance, exit, wayPoints);
        }

        private DrivingStep(Parcel in) {
            super(in);
        }

        public static final Creator<DrivingStep> CREATOR = new Creator<DrivingStep>() {
            @Override
            public DrivingStep createFromParcel(Parcel in) {
                return new DrivingStep(in);
            }

            @Override
            public DrivingStep[] newArray(int size) {
                return new DrivingStep[size];
            }
        };
    }
}

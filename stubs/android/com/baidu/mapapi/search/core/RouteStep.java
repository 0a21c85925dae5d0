// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** One step of a route: from its entrance to its exit through its way points, with an instruction. */
public abstract class RouteStep implements Parcelable {
    private int distance;
    private int duration;
    private String name;
    private String instructions;
    private RouteNode entrance;
    private RouteNode exit;
    private List<LatLng> wayPoints;

    protected RouteStep() {
    }

    /** distance in metres, duration in seconds. */
    protected RouteStep(int distance, int duration, String name, String instructions,
                        RouteNode entrance, RouteNode exit, List<LatLng> wayPoints) {
        this.distance = distance;
        this.duration = duration;
        this.name = name;
        this.instructions = instructions;
        this.entrance = entrance;
        this.exit = exit;
        this.wayPoints = wayPoints;
    }

    protected RouteStep(Parcel in) {
        distance = in.readInt();
        duration = in.readInt();
        name = in.readString();
        instructions = in.readString();
        entrance = in.readParcelable(RouteNode.class.getClassLoader());
        exit = in.readParcelable(RouteNode.class.getClassLoader());
        if (in.readInt() == 1) {
            wayPoints = new ArrayList<>();
            in.readTypedList(wayPoints, LatLng.CREATOR);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeInt(duration);
        dest.writeString(name);
        dest.writeString(instructions);
        dest.writeParcelable(entrance, flags);
        dest.writeParcelable(exit, flags);
        dest.writeInt(wayPoints != null ? 1 : 0);
        if (wayPoints != null) dest.writeTypedList(wayPoints);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getInstructions() {
        return instructions;
    }

    public RouteNode getEntrance() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }
}

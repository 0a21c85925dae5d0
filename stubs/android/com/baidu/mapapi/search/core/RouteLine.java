// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A planned route: its steps, start, end, length (metres) and time (seconds). */
public abstract class RouteLine<T extends RouteStep> implements Parcelable {
    /**
     * Nothing in this stub changes these fields after construction or unparcelling. Baidu's
     * RouteLine has setters for them, such as setDistance and setSteps.
     */
    private String title;
    private int distance;
    private int duration;
    private RouteNode starting;
    private RouteNode terminal;
    private List<T> steps;

    protected RouteLine(String title, RouteNode starting, RouteNode terminal, List<T> steps) {
        this.title = title;
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
        // Here the route's length and time are the sums of its steps' values. In Baidu's SDK they
        // are filled from the route search answer.
        for (T step : steps) {
            distance += step.getDistance();
            duration += step.getDuration();
        }
    }

    protected RouteLine(Parcel in, Creator<T> stepCreator) {
        title = in.readString();
        distance = in.readInt();
        duration = in.readInt();
        starting = in.readParcelable(RouteNode.class.getClassLoader());
        terminal = in.readParcelable(RouteNode.class.getClassLoader());
        steps = new ArrayList<>();
        in.readTypedList(steps, stepCreator);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(distance);
        dest.writeInt(duration);
        dest.writeParcelable(starting, flags);
        dest.writeParcelable(terminal, flags);
        dest.writeTypedList(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }
}

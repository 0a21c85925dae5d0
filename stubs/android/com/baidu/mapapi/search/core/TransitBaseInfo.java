// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.core;

/** The ride of a transit step: the line's name and where one gets on and off. */
public abstract class TransitBaseInfo {
    private final String name;
    private final String departureStation;
    private final String arriveStation;

    protected TransitBaseInfo(String name, String departureStation, String arriveStation) {
        this.name = name;
        this.departureStation = departureStation;
        this.arriveStation = arriveStation;
    }

    public String getName() {
        return name;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public String getArriveStation() {
        return arriveStation;
    }
}

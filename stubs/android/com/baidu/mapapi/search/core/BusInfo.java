// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.core;

/** A bus (type 0) or metro (type 1) ride. */
public class BusInfo extends TransitBaseInfo {
    private final int type;
    private final int stopNum;

    public BusInfo(String name, String departureStation, String arriveStation, int type, int stopNum) {
        super(name, departureStation, arriveStation);
        this.type = type;
        this.stopNum = stopNum;
    }

    public int getType() {
        return type;
    }

    public int getStopNum() {
        return stopNum;
    }
}

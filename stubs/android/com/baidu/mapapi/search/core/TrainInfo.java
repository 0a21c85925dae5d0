// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.core;

/** A train ride. */
public class TrainInfo extends TransitBaseInfo {
    public TrainInfo(String name, String departureStation, String arriveStation) {
        super(name, departureStation, arriveStation);
    }
}

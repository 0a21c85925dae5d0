// Stand-in for Baidu's location SDK (com.baidu.location), which no registry serves: fixes from the baidu.location property (lat,lon) or Xi'an.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}

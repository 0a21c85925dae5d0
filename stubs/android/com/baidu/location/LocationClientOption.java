// Stand-in for Baidu's location SDK (com.baidu.location), which no registry serves: fixes from the baidu.location property (lat,lon) or Xi'an.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean onceLocation;
    boolean needAddress;

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    /** The stand-in's fix needs no satellites, so this is not kept. */
    public void setOpenGps(boolean openGps) {
    }

    /** The stand-in's places are in bd09ll, the only type it gives. */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; under 1000 gives a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /** Whether fixes carry the address (city, district, street) of the nearest place. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setLocationMode(LocationMode mode) {
    }
}

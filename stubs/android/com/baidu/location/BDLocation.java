// Stand-in for Baidu's location SDK (com.baidu.location), which no registry serves: fixes from the baidu.location property (lat,lon) or Xi'an.
package com.baidu.location;

/** A fix: the point, its accuracy (metres) and heading, and, when asked for, the nearest place's address. */
public class BDLocation {
    /** Kinds of fix (getLocType); the stand-in's fixes are all GPS fixes. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private String city;
    private String district;
    private String street;
    private String addrStr;
    private String adCode;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    void setAddress(String city, String district, String street, String addrStr, String adCode) {
        this.city = city;
        this.district = district;
        this.street = street;
        this.addrStr = addrStr;
        this.adCode = adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return TypeGpsLocation;
    }

    public float getRadius() {
        return 30f;
    }

    /** Degrees clockwise from north; the stand-in device faces north. */
    public float getDirection() {
        return 0f;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** The district's administrative code, e.g. "610103". */
    public String getAdCode() {
        return adCode;
    }
}

// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/** The details of a place. Parcelable, as screens pass it in extras. */
public class PoiDetailInfo implements Parcelable {
    /**
     * The uid is kept and written to the parcel, but this stub has no getter for it, while Baidu's
     * PoiDetailInfo has getUid. This stub also carries far fewer detail fields than Baidu's class.
     */
    private final String uid;
    private final String name;
    private final String address;
    private final LatLng location;
    private final String telephone;
    private final String tag;
    private final String shopHours;

    public PoiDetailInfo(Places.Place place) {
        this(place.uid, place.name, place.address, place.location, place.phone, place.tag, place.hours);
    }

    private PoiDetailInfo(String uid, String name, String address, LatLng location, String telephone, String tag, String shopHours) {
        this.uid = uid;
        this.name = name;
        this.address = address;
        this.location = location;
        this.telephone = telephone;
        this.tag = tag;
        this.shopHours = shopHours;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getTelephone() {
        return telephone;
    }

    /** Kinds separated by ';'. */
    public String getTag() {
        return tag;
    }

    /** Opening hours such as "08:30-18:00". */
    public String getShopHours() {
        return shopHours;
    }

    @Override
    public String toString() {
        return "PoiDetailInfo: name = " + name + "; address = " + address + "; location = " + location
                + "; tag = " + tag + "; shopHours = " + shopHours;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(location, flags);
        dest.writeString(telephone);
        dest.writeString(tag);
        dest.writeString(shopHours);
    }

    public static final Creator<PoiDetailInfo> CREATOR = new Creator<PoiDetailInfo>() {
        @Override
        public PoiDetailInfo createFromParcel(Parcel in) {
            return new PoiDetailInfo(in.readString(), in.readString(), in.readString(),
                    (LatLng) in.readParcelable(LatLng.class.getClassLoader()), in.readString(), in.readString(), in.readString());
        }

        @Override
        public PoiDetailInfo[] newArray(int size) {
            return new PoiDetailInfo[size];
        }
    };
}

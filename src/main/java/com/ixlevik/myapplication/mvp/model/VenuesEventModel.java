/*
 * Carries one event at a venue between Android components as a Parcelable: its name, two team
 * names, a time string, a venue name and two map coordinates. writeToParcel and the Parcel
 * constructor are a matched pair that must keep the same field order. CREATOR is the entry point
 * Android uses to rebuild instances from that stream.
 */
package com.ixlevik.myapplication.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class VenuesEventModel implements Parcelable {

    private int resId;
    private String eventName;
    private String teamOne;
    private String teamTwo;

    private String time;
    private String venuesName;
    /**
     * Both coordinates use the Baidu map LatLng type, which is itself Parcelable, so they are
     * nested into the parcel as objects rather than split into doubles.
     */
    private LatLng venuesLat;
    private LatLng currentLat;
    public VenuesEventModel(){}

    public VenuesEventModel(int resId, String eventName, String teamOne, String teamTwo, String time, String venuesName, LatLng venuesLat, LatLng currentLat) {
        this.resId = resId;
        this.eventName = eventName;
        this.teamOne = teamOne;
        this.teamTwo = teamTwo;
        this.time = time;
        this.venuesName = venuesName;
        this.currentLat = currentLat;
        this.venuesLat = venuesLat;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * values into the wrong fields rather than failing. LatLng's class loader is passed so the
     * nested objects can be instantiated.
     */
    protected VenuesEventModel(Parcel in) {
        resId = in.readInt();
        eventName = in.readString();
        teamOne = in.readString();
        teamTwo = in.readString();
        time = in.readString();
        venuesName = in.readString();
        venuesLat = in.readParcelable(LatLng.class.getClassLoader());
        currentLat = in.readParcelable(LatLng.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name when unparceling, so it must keep this
     * name and type.
     */
    public static final Creator<VenuesEventModel> CREATOR = new Creator<VenuesEventModel>() {
        @Override
        public VenuesEventModel createFromParcel(Parcel in) {
            return new VenuesEventModel(in);
        }

        @Override
        public VenuesEventModel[] newArray(int size) {
            return new VenuesEventModel[size];
        }
    };

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getTeamOne() {
        return teamOne;
    }

    public void setTeamOne(String teamOne) {
        this.teamOne = teamOne;
    }

    public String getTeamTwo() {
        return teamTwo;
    }

    public void setTeamTwo(String teamTwo) {
        this.teamTwo = teamTwo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVenuesName() {
        return venuesName;
    }

    public void setVenuesName(String venuesName) {
        this.venuesName = venuesName;
    }

    public LatLng getVenuesLat() {
        return venuesLat;
    }

    public void setVenuesLat(LatLng venuesLat) {
        this.venuesLat = venuesLat;
    }

    public LatLng getCurrentLat() {
        return currentLat;
    }

    public void setCurrentLat(LatLng currentLat) {
        this.currentLat = currentLat;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are included in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resId);
        dest.writeString(eventName);
        dest.writeString(teamOne);
        dest.writeString(teamTwo);
        dest.writeString(time);
        dest.writeString(venuesName);
        dest.writeParcelable(venuesLat, flags);
        dest.writeParcelable(currentLat, flags);
    }
}

// Stand-in for Baidu's location SDK (com.baidu.location), which no registry serves: fixes from the baidu.location property (lat,lon) or Xi'an.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's position: the System property baidu.location ("lat,lon"), else central Xi'an (34.27, 108.95).
 * start() delivers a fix on the main looper, and then one every scan span until stop() unless the option asks
 * for a single fix (or the span is under 1000 ms).
 */
public class LocationClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate(option.needAddress);
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && !option.onceLocation && option.scanSpan >= 1000) {
                MAIN.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        MAIN.post(fix);
    }

    public void stop() {
        started = false;
        MAIN.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }

    static BDLocation locate(boolean withAddress) {
        double lat = 34.27, lon = 108.95;
        String setting = System.getProperty("baidu.location");
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                double la = Double.parseDouble(parts[0].trim()), lo = Double.parseDouble(parts[1].trim());
                lat = la;
                lon = lo;
            } catch (RuntimeException ignored) {
                // a malformed setting leaves the default
            }
        }
        BDLocation location = new BDLocation(lat, lon);
        if (withAddress) {
            Places.Place place = Places.nearest(new LatLng(lat, lon));
            location.setAddress(place.city, place.district, place.street, place.city + place.address, String.valueOf(place.adCode));
        }
        return location;
    }
}

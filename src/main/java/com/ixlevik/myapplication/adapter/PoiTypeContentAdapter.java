/*
 * Binds Baidu map POI search results into rows of a shared CommonAdapter, showing name, address,
 * opening hours and the distance from a point given to the constructor. convert computes that
 * distance with getDistance and picks kilometres or metres. A tap on the row passes the
 * PoiDetailInfo to the listener set through setOnItemClickListener, when one is set.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.dorridex.pkg.recyclerview.CommonAdapter;
import com.dorridex.pkg.recyclerview.base.ViewHolder;
import com.ixlevik.myapplication.R;

import java.util.List;

public class PoiTypeContentAdapter extends CommonAdapter<PoiDetailInfo> {
    private OnItemClickListener onItemClickListener;
    /**
     * Every row's distance is measured from this reference point, which is fixed at construction.
     */
    private double lat;
    private double lon;

    public PoiTypeContentAdapter(Context mContext, int layoutId, List<PoiDetailInfo> list, double lat, double lon) {
        super(mContext, layoutId, list);
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final PoiDetailInfo item, int position) {
        viewHolder.setText(R.id.tv_location, item.getName());
        // Longitude comes before latitude here, matching getDistance's parameter order.
        double distance = getDistance(lon, lat, item.getLocation().longitude, item.getLocation().latitude);
        // Values up to one kilometre show in whole metres, e.g. 0.35 gives "350m" and exactly 1
        // gives "1000m", while 1.27 gives "1.27km".
        if (distance > 1) {
            viewHolder.setText(R.id.tv_distance, distance + "km");
        } else {
            viewHolder.setText(R.id.tv_distance, Math.round(distance * 1000) + "m");
        }
        viewHolder.setText(R.id.tv_address, item.getAddress());
        String shopHours = item.getShopHours();
        // An empty or null shopHours shows a fixed placeholder range after the business hours
        // label.
        viewHolder.setText(R.id.tv_open_online_time, "营业时间：" + (TextUtils.isEmpty(shopHours) ? "00:00~00:00" : shopHours));
        viewHolder.setOnClickListener(R.id.ly_poi_type_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });

    }

    //计算两地之间的直线距离
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double lat1 = latitude1 * (Math.PI / 180);
        double lat2 = latitude2 * (Math.PI / 180);
        // Spherical law of cosines: s is the central angle in radians between the two points.
        double s = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2)
                * Math.cos(longitude2 * (Math.PI / 180) - longitude1 * (Math.PI / 180)));
        // Scales by an Earth radius of 6371 km and rounds to two decimals, e.g. s = 0.0002 gives
        // 1.2742 km, then 127.42, which rounds to 127 and yields 1.27.
        return Math.round(s * 6371.0 * 100.0) / 100.0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(PoiDetailInfo poiDetailInfo);
    }
}

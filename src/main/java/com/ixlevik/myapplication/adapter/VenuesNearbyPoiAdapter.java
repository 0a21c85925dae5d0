/*
 * Lists nearby points of interest from a Baidu map search, showing each one's name, distance from
 * a fixed starting point, address, tag chips and shop hours. Distances come from getDistance, a
 * spherical law of cosines estimate in kilometres rounded to two decimals, measured from the
 * LatLng given at construction, which is never updated afterwards.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.dorridex.pkg.recyclerview.CommonAdapter;
import com.dorridex.pkg.recyclerview.base.ViewHolder;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.views.WarpLinearLayout;

import java.util.Arrays;
import java.util.List;

public class VenuesNearbyPoiAdapter extends CommonAdapter<PoiDetailInfo> {

    private Context context;
    private LatLng currentLatLng;
    public VenuesNearbyPoiAdapter(Context context, int layoutId, List datas, LatLng currentLatLng) {
        super(context, layoutId, datas);
        this.context = context;
        this.currentLatLng = currentLatLng;
    }

    @Override
    protected void convert(ViewHolder viewHolder, PoiDetailInfo item, int position) {
        viewHolder.setText(R.id.tv_poi_name,item.getName());
        double distance = getDistance(currentLatLng.longitude,currentLatLng.latitude,item.getLocation().longitude,item.getLocation().latitude);
        // Above 1 km the rounded kilometre value is printed directly, e.g. 2.35 gives "2.35km" and
        // 3.0 gives "3.0km"; otherwise metres are shown, e.g. 0.42 gives 420m and exactly 1.0
        // gives 1000m.
        if(distance > 1){
            viewHolder.setText(R.id.tv_distance,distance+"km");
        }else{
            viewHolder.setText(R.id.tv_distance,Math.round(distance*1000)+"m");
        }
        viewHolder.setText(R.id.tv_address,item.getAddress());
        WarpLinearLayout warpLinearLayout = viewHolder.getView(R.id.ly_poi_type);
        if(warpLinearLayout != null){
            // Clears chips left over from the row this recycled holder showed before; without it
            // tags would pile up across binds.
            warpLinearLayout.removeAllViews();
            warpLinearLayout.removeAllViewsInLayout();
        }
        String tag = item.getTag();
        if(!TextUtils.isEmpty(tag)){
            // Each semicolon-separated tag becomes one chip: "a;b" gives two, and "a;;b" gives
            // three with an empty middle one.
            List<String> typeList = Arrays.asList(tag.split(";"));
            if(typeList != null && typeList.size() > 0){
                for(String name : typeList){
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_poi_type,null);
                    textView.setText(name);
                    warpLinearLayout.addView(textView);
                }
            }
        }

        String shopHours = item.getShopHours();
        // Missing hours fall back to the fixed text 00:00~00:00 after the label.
        viewHolder.setText(R.id.tv_open_online_time,"营业时间："+(TextUtils.isEmpty(shopHours) ? "00:00~00:00" : shopHours));
    }

    /**
     * 计算两点之间距离
     * @param longitude1 起点经度
     * @param latitude1 起点纬度
     * @param longitude2 终点经度
     * @param latitude2 终点纬度
     * @return 千米，保留两位小数
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // The longitude difference is converted to radians inline in the return. Scaling by 100,
        // rounding and dividing by 100 keeps two decimals; e.g. points one degree of latitude
        // apart on one meridian give about 111.19.
        double Lat1 = latitude1 * 0.017453292519943295; // 纬度转弧度
        double Lat2 = latitude2 * 0.017453292519943295;
        //球面余弦公式，乘地球半径6371千米
        return Math.round(Math.acos(Math.sin(Lat1) * Math.sin(Lat2) + Math.cos(Lat1) * Math.cos(Lat2)
                * Math.cos(longitude2 * 0.017453292519943295 - longitude1 * 0.017453292519943295)) * 6371.0 * 100.0)
                / 100.0;
    }
}

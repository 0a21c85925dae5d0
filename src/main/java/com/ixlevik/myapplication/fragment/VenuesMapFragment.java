/*
 * Shows one venue on an embedded Baidu map, with its name, its straight-line distance from a
 * second coordinate and a street address found by reverse geocoding. Arguments set in newInstance
 * are read in onCreate. initView binds the labels, sets zoom and padding, and waits for the
 * map-loaded callback before adding the marker, fitting the view and opening a tappable info
 * window that starts route planning. onLazyLoad starts the reverse-geocode request, and its result
 * fills the address label. The lifecycle overrides pass resume, pause and destroy on to the
 * MapView and free the geocoder.
 */
package com.ixlevik.myapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorridex.pkg.app.OFApplication;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.RoutePlanActivity;

public class VenuesMapFragment extends BaseNewFragment implements OnGetGeoCoderResultListener {
    private static final String TAG = "VenuesMapFragment";
    private MapView mMapView;
    private BaiduMap mBaiduMap = null;

    private TextView tv_venues_address; //景点或场馆详细地址
    private String title=null;
    /**
     * Venue coordinate, read from the "lat" argument: it is the marker position, the
     * reverse-geocode target and the route end point.
     */
    private LatLng latLng=null;
    /**
     * Origin for the distance label and route start; if it or the venue coordinate is null, the
     * distance label keeps its layout text.
     */
    private LatLng currentLat=null;
    private GeoCoder mCoder = null; // 经纬度获取城市信息

    /**
     * The bundle keys written here must match the ones onCreate reads back; any argument may be
     * null.
     */
    public static VenuesMapFragment newInstance(String title,LatLng latLng,LatLng currentLat) {
        Bundle bundle = new Bundle();
        VenuesMapFragment fragment = new VenuesMapFragment();
        bundle.putString("title", title);
        bundle.putParcelable("lat", latLng);
        bundle.putParcelable("currentLat", currentLat);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments all three fields stay null.
        if (getArguments() != null) {
            title=getArguments().getString("title");
            latLng = getArguments().getParcelable("lat");
            currentLat = getArguments().getParcelable("currentLat");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_venues_map;
    }

    @Override
    protected void initView(View view) {
        mMapView = (MapView)view.findViewById(R.id.bmapView);

        TextView tv_venues_name = (TextView)view.findViewById(R.id.tv_venues_map_name);
        TextView tv_venues_distance = (TextView)view.findViewById(R.id.tv_venues_map_distance);
        tv_venues_address = (TextView)view.findViewById(R.id.tv_venues_map_address);

        Log.i(TAG,title);
        tv_venues_name.setText(title);
        // getDistance is called twice with the same inputs, once for the log and once for the
        // label, so both show the same kilometre value.
        if (currentLat != null && latLng != null) {
            Log.i(TAG, String.format("%skm", getDistance(currentLat.longitude, currentLat.latitude, latLng.longitude, latLng.latitude)));
            tv_venues_distance.setText(String.format("%skm", getDistance(currentLat.longitude, currentLat.latitude, latLng.longitude, latLng.latitude)));
        }

        mBaiduMap = mMapView.getMap();

        initMap();

        // The marker, bounds and info window are added only after the map reports it has loaded,
        // not straight after initMap.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            public void onMapLoaded() {
                initOverlay();
            };
        });



    }

    @Override
    protected void onFragmentResume() {

    }


    /**
     * 计算两个经纬度的距离
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @return 距离（公里，保留两位小数）
     */
    public  double getDistance(double lng1,double lat1,double lng2,double lat2){
        //先转换成弧度
        double radLat1 = lat1*0.017453292519943295;
        // Multiplying by π/180 converts degrees to radians for the trigonometric functions.
        double radLat2 = lat2*0.017453292519943295;
        double b = lng2*0.017453292519943295 - lng1*0.017453292519943295;
        // The spherical law of cosines gives the central angle between the points in radians.
        double s = Math.acos(Math.sin(radLat1)*Math.sin(radLat2)
                +Math.cos(radLat1)*Math.cos(radLat2)*Math.cos(b));
        // The angle is scaled by the 6371 km mean Earth radius and rounded to two decimals. Two
        // equator points one degree of longitude apart give an angle of 0.017453, so 111.19 km.
        s =Math.round(s*6371.0*100.0)/100.0;
        return  s;
    }

    /**
     * 初始化地图点位展示效果
     */
    private void initMap() {
        // The guard also re-fetches mBaiduMap from the view, so this works even if the field was
        // not yet set.
        if(null == mMapView || null == (mBaiduMap = mMapView.getMap())) {
            return;
        }
        // Zoom 13 is only the starting view; setBounds replaces it once the map has loaded.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
        mBaiduMap.setMapStatus(msu);
        //地图可视区域以外遮罩区域的填充边界，单位：像素。
        mBaiduMap.setViewPadding(30, 0, 30, 20);

        // 隐藏缩放控件
        mMapView.showZoomControls(false);

        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
    }

    /**
     * Sends an asynchronous reverse-geocode request for the venue within 500 m; the reply arrives
     * in onGetReverseGeoCodeResult because this fragment is the listener.
     */
    private void init() {
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(this);
        mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng)
                .newVersion(1) //设置是否返回新数据结构的标志，0表示不返回，1表示返回。
                .radius(500));//radius检索范围(单位:米），radius不为空时，将返回用户设置的radius范围内的POI。
    }

    /**
     * 某种poi类型在地图上添加poi点
     *
     */
    private void initOverlay() {

        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_poi_marker);
        MarkerOptions option = new MarkerOptions()
                .position(latLng) //必传参数
                .icon(bitmap) //必传参数
                .scaleX(1.2f)
                .scaleY(1.2f);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        // Recentres the map on the single marker point.
        setBounds(latLng);

        // Falls back to the application context when the fragment has no activity, so inflation
        // still works while detached.
        View view=LayoutInflater.from((getActivity()!=null?getActivity():OFApplication.getmInstance())).inflate(R.layout.layout_nav_window_pop,null);
        TextView tv_info = (TextView)view.findViewById(R.id.tv_windown_info);
        tv_info.setText(title);
        // Tapping the info window opens route planning from currentLat to latLng and passes the
        // title as the destination name.
        view.findViewById(R.id.ly_windown_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(), RoutePlanActivity.class);
                intent.putExtra("planNodeStart",currentLat);
                intent.putExtra("planNodeEnd",latLng);
                intent.putExtra("endAddress",title);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        //InfoWindow覆盖物，自定义图标和点击事件之外
        InfoWindow mInfoWindow = new InfoWindow(view, latLng, -60);
        mBaiduMap.showInfoWindow(mInfoWindow);


    }

    @Override
    protected void onLazyLoad() {
        // The geocoder is created here, and onDestroy frees it if it exists.
        init();
    }

    /**
     * 缩放地图，使位置坐标点在合适的视野内
     * @param location 位置坐标点
     */
    private void setBounds(LatLng  location) {
        if (location == null) return;
        //设置地图显示的经纬度范围
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // A bounds box built from one point has no extent, so the map centres on it with
        // 80/100-pixel insets.
        builder.include(location);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(builder.build(), 80, 100, 80, 100);
        mBaiduMap.setMapStatus(msu);
        // This replaces the padding set in initMap.
        mBaiduMap.setViewPadding(0, 0, 0, 100);

    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On a null result or any error the address label keeps its current text.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }

        String strInfo = result.getAddress();
        result.getCityCode();
        // The label is set by initView; the check stops a write before it is bound.
        if(null != tv_venues_address) {
            tv_venues_address.setText(TextUtils.isEmpty(strInfo) ? "" : strInfo);
        }
    }

    @Override
    public void onResume() {
        // The MapView gets resume and pause calls before the superclass runs, matching the
        // fragment lifecycle.
        if(mMapView!=null) mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        if(mMapView!=null) mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Overlays are cleared first, then the view's map resources are freed, then the geocoder
        // is destroyed and its field cleared.
        if (null != mBaiduMap) mBaiduMap.clear(); //释放地图相关的资源
        if (null != mMapView) mMapView.onDestroy(); //释放View中地图的资源

        if (mCoder != null) {
            mCoder.destroy();
            mCoder = null;
        }
        super.onDestroy();
    }

}

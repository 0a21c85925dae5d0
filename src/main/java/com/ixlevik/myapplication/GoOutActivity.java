/*
 * Shows a map screen where the user searches places by keyword, picks a suggestion or receives a
 * place through the intent, marks it on the map, and can open route planning or nearby-category
 * lists from there. onCreate binds the views and map, then initData reads the intent. Each
 * onResume runs the permission check and then the GPS check, and only after both pass are the
 * location client and the suggestion search created. Three coordinates are shared across the
 * callbacks: latLng is the chosen destination, locationLat is the latest device fix, and
 * defaultLat is the fallback. Suggestion results arrive asynchronously and fill suggestionInfos,
 * which onItemClick later indexes.
 */
package com.ixlevik.myapplication;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dorridex.pkg.core.BaseOriginActivity;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.ixlevik.myapplication.adapter.LbsSearchPoiAdapter;
import com.ixlevik.myapplication.adapter.SearchAddressApdater;
import com.ixlevik.myapplication.views.CustomGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * DESC :搜索地点
 */
public class GoOutActivity extends BaseOriginActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnGetSuggestionResultListener {

    /**
     * Request code for the system location-settings screen. onActivityResult matches it so it can
     * finish the location setup once the user comes back.
     */
    private static final int GPS_REQUEST_CODE = 10002;
    private ImageView iv_back;
    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    private LocationClient mLocationClient = null;
    private ConstraintLayout ly_search_poi_type, ly_location_address;
    private ListView lv_search_content;
    private TextView tv_location, tv_distance, tv_address;
    private LinearLayout ly_nearby_foods, ly_nearby_accommodation, ly_nearby_scenic_spot;
    /**
     * titles and icons are parallel arrays that initSeartchPoiType pairs by index, so they must
     * stay the same length or icons[i] throws.
     */
    private String[] titles = {"美食", "住宿", "旅游", "医院", "厕所", "停车场", "药店"};
    private int[] icons = {R.drawable.ic_poi_meishi, R.drawable.ic_poi_zhusu, R.drawable.ic_lvyou1,
            R.drawable.ic_poi_yiyuan, R.drawable.ic_poi_cesuo, R.drawable.ic_poi_tingchechang,
            R.drawable.ic_poi_yaodian};
    private EditText et_search = null;
    private ImageView iv_delete;
    private View view_search_divider;
    private TextView tv_search;
    private TextView tv_cancel;
    /**
     * Holds only the suggestions from the last search that have coordinates. The list adapter and
     * onItemClick read this same list, so row positions map directly onto its indexes.
     */
    private List<SuggestionResult.SuggestionInfo> suggestionInfos = new ArrayList<>();
    private SearchAddressApdater searchAddressApdater;
    private SuggestionSearch mSuggestionSearch = null;
    private TextView tv_go_here;
    /**
     * City reported by the location fix. Every search request uses it as the city and falls back
     * to the fixed city name while it is null or empty.
     */
    private String locationCity = null;
    /**
     * Latest device fix. It stays null until the first location callback and is preferred over
     * defaultLat as a start point.
     */
    private LatLng locationLat = null;
    /**
     * Kept as a field so code that sets the search text itself can detach it and avoid firing a
     * new suggestion request.
     */
    private SearchTextWatcher watcher = null;
    /**
     * Chosen destination. While it is null the map follows the device location; once set, the map
     * stays on it and location fixes only update the distance.
     */
    private LatLng latLng = null;
    private PoiDetailInfo poiDetailInfo = null;
    private double lon = 108.95;//默认西安经度
    private double lat = 34.27;//默认西安纬度
    /**
     * Built in initData from lat and lon after any intent extras have overridden them. It is the
     * last fallback for every start or search coordinate.
     */
    private LatLng defaultLat = null;

    /**
     * The order matters: initView must run before initData, because initData writes into the views
     * and onto the map that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_out);
        initImmersionBar();
        initView();
        initData();
    }

    /**
     * Request code handed to EasyPermissions for the location permission request.
     */
    private static final int QYH_PERMISSION_LOCATION = 10009;

    /**
     * If both permissions are already held, this goes straight to the GPS check. Otherwise the
     * result comes back through onPermissionsGranted or onPermissionsDenied. It runs on every
     * onResume, so the creation steps it triggers return early when their objects already exist.
     */
    private void requestPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.app_permission_location), QYH_PERMISSION_LOCATION, perms);
        } else {
            openGPSSettings();
        }
    }

    /**
     * Proceeds to the GPS check for any granted request, without looking at requestCode.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        openGPSSettings();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After the toast, the user is sent to this app's system details page to grant the
        // permission by hand.
        ToastUtils.showShort("获取位置权限失败，请手动开启");
        toSelfSetting(this);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).transparentBar().init();
    }

    /**
     * Because this runs before initData sets latLng, initMap always sees latLng as null here and
     * turns the location layer on.
     */
    protected void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_search = (EditText) findViewById(R.id.et_search);
        watcher = new SearchTextWatcher();
        et_search.addTextChangedListener(watcher);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        view_search_divider = (View) findViewById(R.id.view_search_divider);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ly_search_poi_type = (ConstraintLayout) findViewById(R.id.ly_search_poi_type);
        ly_location_address = (ConstraintLayout) findViewById(R.id.ly_location_address);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_address = (TextView) findViewById(R.id.tv_address);
        ly_nearby_foods = (LinearLayout) findViewById(R.id.ly_nearby_foods);
        ly_nearby_accommodation = (LinearLayout) findViewById(R.id.ly_nearby_accommodation);
        ly_nearby_scenic_spot = (LinearLayout) findViewById(R.id.ly_nearby_scenic_spot);
        tv_go_here = (TextView) findViewById(R.id.tv_go_here);
        lv_search_content = (ListView) findViewById(R.id.lv_search_content);
        // A single handler serves all of these views; onClick tells them apart by view id.
        lv_search_content.setOnItemClickListener(this);
        iv_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ly_nearby_foods.setOnClickListener(this);
        ly_nearby_accommodation.setOnClickListener(this);
        ly_nearby_scenic_spot.setOnClickListener(this);
        tv_go_here.setOnClickListener(this);
        mMapView = (MapView) findViewById(R.id.bmapView);
        initMap();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //键盘上的搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returning false for empty input leaves the keyboard action unconsumed, and
                    // no request is sent.
                    if (TextUtils.isEmpty(et_search.getText().toString())) {
                        ToastUtils.showShort("请输入地点");
                        return false;
                    }
                    //收起键盘
                    hintKbTwo();
                    // mSuggestionSearch stays null until the GPS check passes, so a search before
                    // then does nothing.
                    if (mSuggestionSearch != null) {
                        // citylimit(true) restricts suggestions to the given city: the located
                        // city, or the fixed default name.
                        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                                .city(!TextUtils.isEmpty(GoOutActivity.this.locationCity) ? GoOutActivity.this.locationCity : "西安市")
                                .keyword(et_search.getText().toString()).citylimit(true));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //收软键盘
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when nothing has focus, and hiding needs a window token, so
        // both are checked first.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void initData() {
        // Any exception while reading the extras is swallowed, which keeps the default coordinates
        // and leaves poiDetailInfo null.
        try {
            poiDetailInfo = getIntent().getParcelableExtra("poi");
            lat = getIntent().getDoubleExtra("lat", lat);
            lon = getIntent().getDoubleExtra("lon", lon);
        } catch (Exception e) {
        }
        defaultLat = new LatLng(lat, lon);
        // A place passed in switches the screen straight to the selected-place layout: the
        // category grid is hidden and the address panel is shown.
        if (poiDetailInfo != null) {
            Log.i("poiDetailInfo", poiDetailInfo.toString());
            ly_search_poi_type.setVisibility(View.GONE);
            ly_location_address.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.GONE);
            view_search_divider.setVisibility(View.VISIBLE);
            tv_search.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            // The watcher is detached around setText; otherwise the programmatic text would
            // trigger a suggestion request and reset the panel visibility.
            et_search.removeTextChangedListener(watcher);
            et_search.setText(poiDetailInfo.getName());
            et_search.setSelection(poiDetailInfo.getName().length());
            et_search.addTextChangedListener(watcher);
            tv_location.setText(poiDetailInfo.getName());
            tv_address.setText(poiDetailInfo.getAddress());
            latLng = poiDetailInfo.getLocation();
            Log.i("poiDetailInfo", latLng.latitude + " " + latLng.longitude);
            // setBounds centres on latLng, then removeFromMap clears old overlays before addMarker
            // draws the new one. Clearing after adding would erase the new marker.
            setBounds();
            removeFromMap();
            addMarker(poiDetailInfo.getName());
        } else {
            ly_search_poi_type.setVisibility(View.VISIBLE);
            ly_location_address.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
            view_search_divider.setVisibility(View.GONE);
            tv_search.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }
        initSeartchPoiType();
    }

    /**
     * @DESC : 基础地图初始化
     */
    private void initMap() {
        // The map view or map may be missing; in that case setup is skipped and mBaiduMap can stay
        // null.
        if (null == mMapView) {
            return;
        }
        mBaiduMap = mMapView.getMap();
        if (null == mBaiduMap) {
            return;
        }
        //设置视图偏移
        mBaiduMap.setViewPadding(30, 0, 30, 20);
        //开启交通图
        mBaiduMap.setTrafficEnabled(true);
        mMapView.showZoomControls(false);
        // latLng is always null at this point (see onCreate), so the else branch is not reached
        // from initView.
        if (latLng == null) {
            //开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
        } else {
            mBaiduMap.setMyLocationEnabled(false);
        }
    }

    /**
     * @DESC : 定位
     */
    private void initLocation() {
        // Guard against a second client. The location listener nulls mLocationClient once a city
        // is known, so a later call creates a fresh client and locating starts again.
        if (mLocationClient != null) {
            return;
        }
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//是否打开gps
        option.setCoorType("bd09ll");//设置坐标类型
        // With a 1000 ms span, fixes repeat every second until the listener stops the client.
        option.setScanSpan(1000);//设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setNeedNewVersionRgc(true);//可选，具体用途不明
        //可选，设置定位模式，默认高精度，LocationMode.Hight_Accuracy：高精度；
        // LocationMode.Battery_Saving：低功耗；LocationMode.Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度
        mLocationClient.setLocOption(option);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);//注册定位回调监听器
        // Fixes arrive on MyLocationListener, which fills locationLat and locationCity.
        mLocationClient.start();//可设置定位参数后再开启定位
    }

    /**
     * @DESC : poi搜索
     */
    private void initSuggestionSearch() {
        // Makes repeated calls from onResume and onActivityResult harmless; the one instance is
        // destroyed in onDestroy.
        if (mSuggestionSearch != null) {
            return;
        }
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A status of 2 is handled as a failed search: the error name is toasted and the view goes
        // back to the category grid.
        if (suggestionResult.status == 2) {
            ToastUtils.showShort(suggestionResult.error.name());
            lv_search_content.setVisibility(View.GONE);
            ly_search_poi_type.setVisibility(View.VISIBLE);
        } else {
            // The shared list is emptied first so results from an earlier search never mix with
            // these.
            if (suggestionInfos.size() > 0) suggestionInfos.clear();
            if (suggestionResult.getAllSuggestions() != null && suggestionResult.getAllSuggestions().size() > 0) {
                for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
                    // Suggestions without a point are dropped, since distance, marker and route
                    // all need coordinates.
                    if (null != suggestionInfo.pt) {
                        suggestionInfos.add(suggestionInfo);
                    }
                }
                if (suggestionInfos.size() > 0) {
                    lv_search_content.setVisibility(View.VISIBLE);
                    ly_search_poi_type.setVisibility(View.GONE);
                    // A new adapter is built per result. Distances are measured from the device
                    // fix, or from defaultLat when there is none yet.
                    searchAddressApdater = new SearchAddressApdater(this, suggestionInfos,
                            locationLat != null ? locationLat : defaultLat);
                    lv_search_content.setAdapter(searchAddressApdater);
                    hintKbTwo();
                } else {
                    // Reached when every suggestion lacked coordinates, so nothing can be shown.
                    ToastUtils.showShort(suggestionResult.error.name());
                    lv_search_content.setVisibility(View.GONE);
                    ly_search_poi_type.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.showShort(suggestionResult.error.name());
                lv_search_content.setVisibility(View.GONE);
                ly_search_poi_type.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @DESC :美食，住宿等类型查询
     */
    private void initSeartchPoiType() {
        // Fills the category grid from titles and icons, one map per entry keyed "title" and
        // "icon".
        CustomGridView gv_search_content = (CustomGridView) findViewById(R.id.gv_search_lbs);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> map = new LinkedTreeMap<>();
            map.put("title", titles[i]);
            map.put("icon", icons[i]);
            data.add(map);
        }
        gv_search_content.setAdapter(new LbsSearchPoiAdapter(this, data));
        gv_search_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (data != null && data.size() > 0) {
                    Intent intent = new Intent(GoOutActivity.this, PoiTypeContentActivity.class);
                    // The search centre is chosen in order: the destination, then the device fix,
                    // then defaultLat.
                    intent.putExtra("lat", (latLng != null ? latLng :
                            locationLat != null ? locationLat : defaultLat).latitude);
                    intent.putExtra("lon", (latLng != null ? latLng :
                            locationLat != null ? locationLat : defaultLat).longitude);
                    intent.putExtra("title", position == 7 ? "专线" : (position == 8 ? "专列" :
                            data.get(position).get("title").toString()));
                    startActivity(intent);
                }
            }
        });
        // Route start is the device fix, or defaultLat if there is no fix. latLng is passed as the
        // end exactly as it stands, together with the current search text.
        findViewById(R.id.iv_route_lbs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String endAddress = et_search.getText().toString();
                Intent intent = new Intent(GoOutActivity.this, RoutePlanActivity.class);
                intent.putExtra("planNodeStart", locationLat == null ? defaultLat : locationLat);
                intent.putExtra("planNodeEnd", latLng);
                intent.putExtra("endAddress", endAddress);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. The three nearby buttons all use the same coordinate precedence
        // as the grid and differ only in the title they pass.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_go_here) {
            String endAddress = et_search.getText().toString();
            Intent intent = new Intent(GoOutActivity.this, RoutePlanActivity.class);
            intent.putExtra("planNodeStart", locationLat == null ? defaultLat : locationLat);
            intent.putExtra("planNodeEnd", latLng);
            intent.putExtra("endAddress", endAddress);
            startActivity(intent);
        } else if (view.getId() == R.id.ly_nearby_accommodation) {
            Intent intent = new Intent(GoOutActivity.this, PoiTypeContentActivity.class);
            intent.putExtra("lat", latLng != null ? latLng.latitude : locationLat != null ? locationLat.latitude : defaultLat.latitude);
            intent.putExtra("lon", latLng != null ? latLng.longitude : locationLat != null ? locationLat.longitude : defaultLat.longitude);
            intent.putExtra("title", "附近住宿");
            startActivity(intent);
        } else if (view.getId() == R.id.ly_nearby_scenic_spot) {
            Intent intent = new Intent(GoOutActivity.this, PoiTypeContentActivity.class);
            mBaiduMap.getLocationData();
            intent.putExtra("lat", latLng != null ? latLng.latitude : locationLat != null ? locationLat.latitude : defaultLat.latitude);
            intent.putExtra("lon", latLng != null ? latLng.longitude : locationLat != null ? locationLat.longitude : defaultLat.longitude);
            intent.putExtra("title", "附近景点");
            startActivity(intent);
        } else if (view.getId() == R.id.ly_nearby_foods) {
            Intent intent = new Intent(GoOutActivity.this, PoiTypeContentActivity.class);
            intent.putExtra("lat", latLng != null ? latLng.latitude : locationLat != null ? locationLat.latitude : defaultLat.latitude);
            intent.putExtra("lon", latLng != null ? latLng.longitude : locationLat != null ? locationLat.longitude : defaultLat.longitude);
            intent.putExtra("title", "附近美食");
            startActivity(intent);
        } else if (view.getId() == R.id.iv_delete) {
            // Setting empty text fires the watcher's empty branch, which also resets button
            // visibility and sends a request with an empty keyword.
            et_search.setText("");
            if (null != searchAddressApdater) {
                // Clearing the shared list and notifying the adapter empties the visible rows
                // while keeping the same adapter.
                suggestionInfos.clear();
                searchAddressApdater.notifyDataSetChanged();
            }
            ly_search_poi_type.setVisibility(View.VISIBLE);
            lv_search_content.setVisibility(View.GONE);
            ly_location_address.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_search) {
            // Unlike the keyboard search and the watcher, this request does not set citylimit.
            tv_search.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            if (mSuggestionSearch != null) {
                mSuggestionSearch.requestSuggestion(
                        (new SuggestionSearchOption())
                                .city(null != GoOutActivity.this.locationCity && !TextUtils.isEmpty(GoOutActivity.this.locationCity) ?
                                        GoOutActivity.this.locationCity : "西安市")
                                .keyword(et_search.getText().toString()));
            }
        } else if (view.getId() == R.id.tv_cancel) {
            // Cancel acts only when there is text; with an empty field, nothing changes.
            if (!TextUtils.isEmpty(et_search.getText().toString())) {
                et_search.setText("");
                lv_search_content.setVisibility(View.GONE);
                ly_search_poi_type.setVisibility(View.VISIBLE);
                ly_location_address.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes suggestionInfos directly, since the adapter was built over the same
        // list.
        if (suggestionInfos != null && suggestionInfos.size() > 0) {
            ly_location_address.setVisibility(View.VISIBLE);
            lv_search_content.setVisibility(View.GONE);
            ly_search_poi_type.setVisibility(View.GONE);
            SuggestionResult.SuggestionInfo info = suggestionInfos.get(position);
            // The watcher is detached so that showing the chosen key does not start another
            // search.
            et_search.removeTextChangedListener(watcher);
            et_search.setText(info.getKey());
            et_search.setSelection(info.getKey().length());
            et_search.addTextChangedListener(watcher);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_search.setVisibility(View.GONE);
            tv_location.setText(info.getKey());
            if (null != info.getPt()) {
                if (locationLat != null) {
                    // getDistance returns km rounded to two decimals, so a point about 3.27 km
                    // away shows "3.27km". The origin falls back to defaultLat when there is no
                    // fix.
                    tv_distance.setText(getDistance(locationLat.longitude, locationLat.latitude,
                            info.getPt().longitude, info.getPt().latitude) + "km");
                } else {
                    tv_distance.setText(getDistance(defaultLat.longitude, defaultLat.latitude,
                            info.getPt().longitude, info.getPt().latitude) + "km");
                }
            }
            // When the address is empty, the text is built as city + district + key.
            tv_address.setText(null != info.getAddress() && !TextUtils.isEmpty(info.getAddress()) ?
                    info.getAddress() : info.getCity() + info.getDistrict() + info.getKey());
            // The chosen point becomes the destination that setBounds, addMarker, the route
            // buttons and later location fixes all read.
            latLng = info.getPt();
            setBounds();//考虑搜索的内容在可见范围
            removeFromMap();
            addMarker(info.getKey());
        }
    }

    /**
     * @DESC: 考虑拿到的范围在可见范围
     */
    private void setBounds() {
        // Without a destination there is nothing to frame, and the map status is left as it is.
        if (latLng == null) {
            return;
        }
        List<LatLng> lats = new ArrayList<>();
        lats.add(latLng);
        // The bounds hold a single point, so the update just centres on latLng, inset 80 on the
        // left and right and 400 at the top and bottom.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(lats);
        //依次为左、上、右、下的边距
        int padding = 80;
        int p2 = 400;
        int p4 = 400;
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(),
                padding, p2, padding, p4);
        if (mBaiduMap != null) {
            mBaiduMap.setMapStatus(mapStatusUpdate);
            // This replaces the padding set in initMap, keeping the lower 400 pixels clear for the
            // address panel.
            mBaiduMap.setViewPadding(0, 0, 0, 400);//设置比较好的视图逻辑坐标
        }
    }

    /**
     * Inflates the bubble layout, renders it to a bitmap and anchors it at latLng, drawn 50 pixels
     * upward. With a null listener the bubble has no click action.
     */
    private InfoWindow getPositionWindow(String windowInfo) {
        InfoWindow mInfoWindow; // 气泡显示
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view = inflater.inflate(R.layout.layout_window_pop, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_windown_info);
        textView.setText(windowInfo);
        LatLng position = latLng;
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), position, -50, null);
        return mInfoWindow;
    }

    /**
     * Reads latLng and mBaiduMap directly, so both must be set before calling. The marker carries
     * the bubble from getPositionWindow.
     */
    private void addMarker(String windowInfo) {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_binding_point);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().infoWindow(getPositionWindow(windowInfo))
                .position(latLng).icon(bitmap);
        mBaiduMap.addOverlay(option);
    }

    /**
     * clear removes every overlay, including earlier markers and their bubbles.
     */
    public void removeFromMap() {
        if (null == mBaiduMap) {
            return;
        }
        mBaiduMap.clear();
    }

    //计算两个地点的直线距离单位km
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double Lat1 = rad(latitude1); // 纬度
        double Lat2 = rad(latitude2);
        //球面余弦公式求圆心角
        double s = Math.acos(Math.sin(Lat1) * Math.sin(Lat2)
                + Math.cos(Lat1) * Math.cos(Lat2) * Math.cos(rad(longitude2) - rad(longitude1)));
        s = s * 6371;//弧长乘地球半径（半径为km）
        s = Math.round(s * 100d) / 100d;//保留两位小数
        return s;
    }

    /**
     * Degrees to radians; for example, 180 becomes π.
     */
    private static double rad(double d) {
        return d * (Math.PI / 180d);
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时必须调用mMapView. onResume ()
        if (null != mMapView) {
            mMapView.onResume();
        }
        // Runs the permission and GPS flow on every resume, so the GPS dialog can reappear after
        // returning from another screen.
        requestPermission();
        super.onResume();
    }

    @Override
    protected void onPause() {
        //在activity执行onPause时必须调用mMapView. onPause ()
        if (null != mMapView) {
            mMapView.onPause();
        }
        super.onPause();
    }

    /**
     * 启动应用的设置
     */
    public static void toSelfSetting(Context context) {
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri mUri = Uri.fromParts("package", context.getPackageName(), null);
        mIntent.setData(mUri);
        context.startActivity(mIntent);
    }

    /**
     * Only the GPS provider is checked, so network-only location counts as off.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * With GPS on, location and search are created. Otherwise a dialog that cannot be dismissed
     * offers the settings screen, and cancelling it closes the activity.
     */
    private void openGPSSettings() {
        if (checkGPSIsOpen()) {
            initLocation();
            initSuggestionSearch();
        } else {
            MessageDialog.show(GoOutActivity.this, R.string.notifyTitle,
                    R.string.gpsNotifyMsg, R.string.setting, R.string.cancel).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                    baseDialog.doDismiss();
                    return true;
                }
            }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    finish();
                    return true;
                }
            }).setCancelable(false);
        }
    }

    /**
     * On return from the location settings, location and search are created whether or not the
     * user actually turned GPS on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GPS_REQUEST_CODE) {
            initLocation();
            initSuggestionSearch();
        }
    }

    /**
     * Nulling mMapView makes any late location callback return early, because the listener checks
     * it first.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (null != mLocationClient) {
            mLocationClient.stop();
        }
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapView.onDestroy();
        mMapView = null;
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each text change sends a city-limited suggestion request once the search object exists, and
     * toggles the buttons according to whether the field is empty.
     */
    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An emptied field restores the category grid and hides the result list and the
            // address panel.
            if (TextUtils.isEmpty(s)) {
                iv_delete.setVisibility(View.GONE);
                view_search_divider.setVisibility(View.GONE);
                tv_search.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                lv_search_content.setVisibility(View.GONE);
                ly_location_address.setVisibility(View.GONE);
                ly_search_poi_type.setVisibility(View.VISIBLE);
                if (mSuggestionSearch != null) {
                    mSuggestionSearch.requestSuggestion(
                            (new SuggestionSearchOption())
                                    .city(!TextUtils.isEmpty(GoOutActivity.this.locationCity) ? GoOutActivity.this.locationCity :
                                            "西安市")
                                    .keyword(et_search.getText().toString()).citylimit(true));
                }
            } else {
                // Non-empty text shows the delete and search buttons; results replace the grid
                // only when onGetSuggestionResult gets usable suggestions.
                iv_delete.setVisibility(View.VISIBLE);
                view_search_divider.setVisibility(View.VISIBLE);
                tv_search.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                if (mSuggestionSearch != null) {
                    mSuggestionSearch.requestSuggestion(
                            (new SuggestionSearchOption())
                                    .city(!TextUtils.isEmpty(GoOutActivity.this.locationCity) ? GoOutActivity.this.locationCity :
                                            "西安市")
                                    .keyword(et_search.getText().toString()).citylimit(true));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // The map SDK's location data carries the fix's accuracy radius and direction, for
            // drawing on the location layer.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            //获取定位结果
            locationLat = new LatLng(location.getLatitude(), location.getLongitude());
            // When a place was passed in or chosen, the map stays on that place and only the
            // distance to it is updated. Otherwise the map recenters on each fix.
            if (latLng == null) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(locationLat));//移动地图到定位点
                mBaiduMap.setMyLocationData(locData);
            } else {
                double distance = getDistance(locationLat.longitude, locationLat.latitude,
                        latLng.longitude, latLng.latitude);
                // Distances above 1 km show as km, for example "2.35km". Otherwise metres are
                // shown: 0.42 becomes "420m". Because getDistance already rounds to 0.01 km, metre
                // values come in steps of 10.
                if (distance > 1) {
                    tv_distance.setText(String.format("%skm", distance));
                } else {
                    tv_distance.setText(String.format("%dm", Math.round(distance * 1000)));
                }
            }
            locationCity = location.getCity();
            // Locating stops after the first fix with a city. Nulling the client lets a later
            // initLocation start a new one.
            if (!TextUtils.isEmpty(locationCity)) {
                // 已获取城市，停止定位
                if (null != mLocationClient) {
                    mLocationClient.stop();
                    mLocationClient = null;
                }
            }
        }
    }
}

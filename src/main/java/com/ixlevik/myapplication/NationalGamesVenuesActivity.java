/*
 * Shows venues as a grouped list in a bottom sheet over a Baidu map, with one marker for each
 * venue. onCreate builds the views, map and sheet, asks the presenter for the venue list and then
 * checks location permission and GPS. onVenuesListSuccess rebuilds the local venue and area tables
 * from the response, fills the list and hands the venues to setVenuesResult, which redraws the
 * markers. Typing or pressing search swaps the sheet for a title-search result list, and a pick
 * from EventSelectionsActivity refilters the sheet by tag. venuesModelList is shared by the full
 * load, both searches, the tag filter and the result-list click handler, so whichever ran last
 * decides what a click on the result list opens.
 */
package com.ixlevik.myapplication;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dorridex.pkg.core.BaseOriginNewActivity;
import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.internal.LinkedTreeMap;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.ixlevik.myapplication.adapter.SearchVenuesApdater;
import com.ixlevik.myapplication.adapter.VenuesAdapter;
import com.ixlevik.myapplication.dbmanager.DBManager;
import com.ixlevik.myapplication.model.VenuesAreaModel;
import com.ixlevik.myapplication.model.VenuesModel;
import com.ixlevik.myapplication.mvp.persenter.VenuesListPresenter;
import com.ixlevik.myapplication.mvp.view.VenuesListView;
import com.ixlevik.myapplication.utils.Utils;
import com.dorridex.pkg.widget.ListViewForScrollView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives presenter callbacks as VenuesListView, plus map clicks, marker clicks and map-loaded
 * events from the Baidu map and item clicks from the search result list; one onClick serves three
 * views, told apart by id.
 */
public class NationalGamesVenuesActivity<P extends VenuesListPresenter> extends BaseOriginNewActivity implements VenuesListView, View.OnClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener,
        BaiduMap.OnMapLoadedCallback, AdapterView.OnItemClickListener {
    /**
     * Used when opening the system location settings; onActivityResult acts only on
     * REQUEST_SEARCH, so a result with this code ends in the default branch.
     */
    private static final int GPS_VENUES_REQUEST_CODE = 10008;
    /**
     * Request code for EventSelectionsActivity; on RESULT_OK onActivityResult reads its "title"
     * and "event" extras.
     */
    public static final int REQUEST_SEARCH = 10007;
    private static final String TAG = NationalGamesVenuesActivity.class.getSimpleName();
    /**
     * Built at field initialisation with this activity as its view, so it is ready when onCreate
     * calls initData.
     */
    VenuesListPresenter presenter = new VenuesListPresenter(this);
    private TextView tv_condition_selections = null;
    private EditText et_search = null;
    private TextView tv_selections = null;
    private MapView mMapView = null;
    private ListViewForScrollView lv_venues = null;
    private BaiduMap mBaiduMap = null;
    private SearchTextWatcher watcher = null;
    private SearchVenuesApdater mAdaper = null;

    private NestedScrollView nestedScrollView;
    private ListView lv_search_content;
    private BottomSheetBehavior behavior;

    /**
     * One icon descriptor shared by every marker that showVenuesMarker adds.
     */
    private BitmapDescriptor mBitmapDescWaterDrop = BitmapDescriptorFactory.fromResource(R.drawable.ic_poi_marker);
    /**
     * Links each marker on the map to its venue; showVenuesMarker fills it, clearData empties it
     * and onMarkerClick finds an entry by comparing marker ids.
     */
    private HashMap<Marker, VenuesModel> mMarkerPoiInfo = new HashMap<>();
    /**
     * The marker currently drawn at 1.5 scale; onMarkerClick puts it back to 1.0 before enlarging
     * the next one.
     */
    private Marker mPreSelectMarker = null;
    private TextView tv_up_more;
    private ImageView iv_fixed_top;
    /**
     * Overwritten by the full load, by both title searches and by the tag filter; onItemClick
     * reads it by position, so it must be the list the search adapter was built from.
     */
    private List<VenuesModel> venuesModelList = null;
    private List<VenuesAreaModel> venuesAreaModelList = null;

    /**
     * Used as the map centre once the map loads; the fallback coordinate "109.03884,34.38338" in
     * onVenuesListSuccess is this point written longitude first.
     */
    private LatLng GEO_OLYMPIC_SPORTS_CENTER = new LatLng(34.38338, 109.03884);


    /**
     * EasyPermissions request code; onPermissionsGranted goes on to the GPS check only for this
     * code.
     */
    private static final int QYH_PERMISSION_LOCATION = 10009;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // initData, because onVenuesListSuccess uses nestedScrollView, lv_venues and mBaiduMap.
        setContentLayout(R.layout.activity_national_game_venues);
        initView();
        initData();
        requestPermission();
    }

    /**
     * When both location permissions are already held it goes straight to the GPS check; otherwise
     * EasyPermissions asks, and the answer comes back through onPermissionsGranted or
     * onPermissionsDenied.
     */
    private void requestPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.app_permission_location),
                    QYH_PERMISSION_LOCATION, perms);
        } else {
            openGPSSettings();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == QYH_PERMISSION_LOCATION) {
            openGPSSettings();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial under any request code closes the screen.
        finish();
    }

    @Override
    protected void initImmersionBar() {
        setPicStatusAndNavResId(R.drawable.bg_national_games_venues_top);
        super.initImmersionBar();
    }

    protected void initView() {
        initToolBar();
        iv_fixed_top = findViewById(R.id.iv_fixed_top);
        et_search = findViewById(R.id.et_search);
        tv_selections = findViewById(R.id.tv_selections);
        lv_venues = findViewById(R.id.lv_venues);
        nestedScrollView = findViewById(R.id.nested_scroll_view);

        // Inflated with no parent and added as a list header, so the header is row 0 of lv_venues;
        // the scroll listener relies on this when it tests getFirstVisiblePosition() == 0.
        View topView = LayoutInflater.from(this).inflate(R.layout.activity_national_game_venues_top, null);
        tv_up_more = topView.findViewById(R.id.tv_up_more);
        tv_condition_selections = topView.findViewById(R.id.tv_condition_selections);
        lv_venues.addHeaderView(topView);

        tv_selections.setOnClickListener(this);
        et_search.setOnClickListener(this);
        tv_condition_selections.setOnClickListener(this);
        // Stays hidden until onActivityResult shows the title of the chosen event.
        tv_condition_selections.setVisibility(View.GONE);
        mMapView = findViewById(R.id.bmapView);
        watcher = new SearchTextWatcher();
        et_search.addTextChangedListener(watcher);
        lv_search_content = findViewById(R.id.lv_search_content);
        // The search result list and nestedScrollView are shown one at a time; every search path
        // makes exactly one of them visible.
        lv_search_content.setVisibility(View.GONE);
        lv_search_content.setOnItemClickListener(this);

        setEditActionListener();
        setOnScrollChangeListener();
        initMap();
        initBehavior();
    }

    private void initToolBar() {
        setIv_leftVisibility(View.VISIBLE);
        setTv_rightVisibility(View.INVISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setTitle(R.string.national_games_venues_title);
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The direction, top and bottom checks only log; the only visible effect is toggling
     * iv_fixed_top.
     */
    private void setOnScrollChangeListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN");
                }
                if (scrollY < oldScrollY) {
                    Log.i(TAG, "Scroll UP");
                }

                if (scrollY == 0) {
                    Log.i(TAG, "TOP SCROLL");
                }

                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.i(TAG, "BOTTOM SCROLL");
                }
                // getLocalVisibleRect overwrites scrollBounds with lv_venues' own visible part and
                // returns true when any of it is on screen.
                Rect scrollBounds = new Rect();
                nestedScrollView.getHitRect(scrollBounds);
                if (lv_venues.getLocalVisibleRect(scrollBounds)) {
                    // child is visible
                    if (lv_venues.getFirstVisiblePosition() == 0) {
                        // iv_fixed_top is shown only while the list is on screen and its header
                        // row is the first visible row.
                        iv_fixed_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_fixed_top.setVisibility(View.GONE);
                    }
                    Log.e(TAG, "onScrollChange:  子组件可见");
                } else {
                    // child is not visible
                    Log.e(TAG, "onScrollChange:  子组件完全不可见");
                    iv_fixed_top.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setEditActionListener() {
        // 设置EditText的点击搜索监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key and IME_ACTION_SEARCH covers the keyboard's search
                // key. Enter runs the search only when a KeyEvent comes with the action, while the
                // search key runs it with or without one. A search that runs is consumed; every
                // other path returns false.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String s = et_search.getText().toString();
                        // An empty box shows a hint toast and still consumes the action, so no
                        // query runs.
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showLong(R.string.search_tip);
                            return true;
                        }
                        // Replacing venuesModelList here keeps onItemClick positions in step with
                        // the adapter built from the same list.
                        venuesModelList = DBManager.getInstance(NationalGamesVenuesActivity.this).queryVenuesListByTitle(s);
                        // With matches, the result list replaces the sheet and the keyboard is
                        // hidden; with none, the sheet stays and a dialog reports that nothing was
                        // found.
                        if (venuesModelList != null && venuesModelList.size() > 0) {
                            lv_search_content.setVisibility(View.VISIBLE);
                            nestedScrollView.setVisibility(View.GONE);
                            mAdaper = new SearchVenuesApdater(NationalGamesVenuesActivity.this, R.layout.item_search_venues, venuesModelList);
                            lv_search_content.setAdapter(mAdaper);
                            Utils.hideKeyBoard(NationalGamesVenuesActivity.this);
                        } else {
                            lv_search_content.setVisibility(View.GONE);
                            nestedScrollView.setVisibility(View.VISIBLE);
                            MessageDialog.show(NationalGamesVenuesActivity.this, R.string.notifyTitle, R.string.search_no_result, R.string.confirm)
                                    .setOkButton(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            // The OK button dismisses the dialog and hides the
                                            // keyboard the failed search left open.
                                            baseDialog.doDismiss();
                                            Utils.hideKeyBoard(NationalGamesVenuesActivity.this);
                                            return true;
                                        }
                                    });
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    private void initBehavior() {
        // BottomSheetBehavior.from needs nestedScrollView to be a direct child of a
        // CoordinatorLayout with a bottom-sheet behaviour, or it throws IllegalArgumentException.
        // The sheet starts collapsed with a 580 px peek.
        behavior = BottomSheetBehavior.from(nestedScrollView);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setPeekHeight(580);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.i("newState", "" + newState);
                // Only the fully expanded state shows the down arrow and iv_fixed_top; dragging,
                // settling, collapsed and hidden all show the up arrow and hide iv_fixed_top.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_more_down);
                    tv_up_more.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    iv_fixed_top.setVisibility(View.VISIBLE);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_top);
                    tv_up_more.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    iv_fixed_top.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.i("slideOffset", "" + slideOffset);
            }
        });

    }

    protected void initData() {
        // Also called when the event filter is cleared, which reloads the full list and redraws
        // the markers.
        presenter.getVenuesList();
    }

    /**
     * For each venue it first checks whether areas already exist for that venue's ascriptionId and
     * skips it if so. Otherwise it builds one area holding every venue with that id, stores it and
     * adds it to the returned list. Because the insert happens inside the loop, later venues with
     * the same id hit the skip, as long as queryVenuesAreaList reads back what insertVenuesArea
     * stored.
     */
    private List<VenuesAreaModel> getVenuesAreaList(List<VenuesModel> venuesModelList) {
        List<VenuesAreaModel> areaModels = new ArrayList<>();
        for (VenuesModel model : venuesModelList) {
            List<VenuesAreaModel> list = DBManager.getInstance(this).queryVenuesAreaList(model.getAscriptionId());
            if (list != null && list.size() != 0) {
                continue;
            }
            List<VenuesModel> models = DBManager.getInstance(this).queryVenuesListByAscriptionId(model.getAscriptionId());
            VenuesAreaModel areaModel = new VenuesAreaModel();
            areaModel.setAscriptionId(model.getAscriptionId());
            areaModel.setAscription(model.getAscription());
            areaModel.setList(models);
            DBManager.getInstance(this).insertVenuesArea(areaModel);
            areaModels.add(areaModel);
        }
        return areaModels;
    }


    /**
     * Joins lines without separators, so "a\nb" becomes "ab". Decoding uses the platform default
     * charset. On an IOException the text read so far is returned, and closing the reader in
     * finally also closes the stream.
     */
    public String readInPutStream(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder builder = new StringBuilder();
        String line;
        try {
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }


    private void initMap() {
        // Both guards let the screen run without a map; every later mBaiduMap call assumes these
        // steps completed.
        if (mMapView == null) return;
        // 初始化地图
        mBaiduMap = mMapView.getMap();
        if (mBaiduMap == null) return;
        // 设置地图坐标偏移量
        mBaiduMap.setViewPadding(30, 0, 30, 20);
        // 设置地图实时路况
        mBaiduMap.setTrafficEnabled(true);
        // 不显示地图的缩放控件
        mMapView.showZoomControls(false);
        // 允许显示定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 监听地图的单击事件
        mBaiduMap.setOnMapClickListener(this);
        // onMapLoaded, onMapClick and onMarkerClick below are the callbacks registered here.
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onMapLoaded() {
        // Recentres on the fixed default point once the map loads, whatever venues are shown.
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLng(GEO_OLYMPIC_SPORTS_CENTER);
        // 设置地图中心点
        mBaiduMap.setMapStatus(mapStatus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, and within it only REQUEST_SEARCH; a cancelled selection
        // leaves the sheet and the filter label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH:
                    if (data != null) {
                        tv_condition_selections.setVisibility(View.VISIBLE);
                        tv_condition_selections.setText(data.getStringExtra("title"));
                        // Filters stored venues by the tag in the "event" extra; the label is set
                        // before the query, so it shows the title even when no venue matches.
                        venuesModelList = DBManager.getInstance(this).queryVenuesListByTags(data.getStringExtra("event"));
                        List<VenuesAreaModel> areaModels = new ArrayList<>();
                        if (venuesModelList.size() > 0) {
                            // Groups are built from runs of equal ascriptionId, starting from ""
                            // so the first venue always opens an area. For example, ids A,A,B give
                            // areas A with 2 venues and B with 1. An id that comes back after a
                            // different one, as in A,B,A, opens a second A area.
                            String ascriptionId = "";
                            for (VenuesModel venues : venuesModelList) {
                                if (!venues.getAscriptionId().equals(ascriptionId)) {
                                    ascriptionId = venues.getAscriptionId();
                                    VenuesAreaModel areaModel = new VenuesAreaModel();
                                    areaModel.setAscriptionId(venues.getAscriptionId());
                                    areaModel.setAscription(venues.getAscription());
                                    List<VenuesModel> models = new ArrayList<>();
                                    models.add(venues);
                                    areaModel.setList(models);
                                    areaModels.add(areaModel);
                                } else {
                                    // A repeat of the previous id is added to every area with that
                                    // id, not just the latest one.
                                    for (VenuesAreaModel areaModel : areaModels) {
                                        if (areaModel.getAscriptionId().equals(ascriptionId)) {
                                            areaModel.getList().add(venues);
                                        }
                                    }
                                }
                            }

                            // Only reached when at least one venue matched; with no match the
                            // previous list and markers stay as they were.
                            nestedScrollView.setVisibility(View.VISIBLE);
                            lv_venues.setAdapter(new VenuesAdapter(this, areaModels));
                            setVenuesResult(venuesModelList);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // The map view is given the host's resume, pause and destroy calls so it can manage its
        // rendering and resources.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    /**
     * 检测GPS是否打开
     */
    private boolean checkGPSIsOpen() {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-only location still counts as off.
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * 跳转GPS设置
     */
    private void openGPSSettings() {
        // Nothing happens when GPS is on. Otherwise a dialog that cannot be dismissed by tapping
        // outside offers the location settings or closes the screen.
        if (checkGPSIsOpen()) {
        } else {
            MessageDialog.show(this, R.string.notifyTitle, R.string.gpsNotifyMsg, R.string.setting, R.string.cancel)
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            //定位尚未开启，弹出设置位置信息页面
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The result of the settings screen is not checked; GPS is not tested
                            // again afterwards.
                            startActivityForResult(intent, GPS_VENUES_REQUEST_CODE);
                            baseDialog.doDismiss();
                            return true;
                        }
                    })
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            finish();
                            return true;
                        }
                    }).setCancelable(false);
        }
    }


    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // The filter button opens the event picker for a result; tapping the search box makes it
        // focusable; tapping a non-empty filter label clears it and reloads all venues.
        if (v.getId() == R.id.tv_selections) {
            Intent intent = new Intent(NationalGamesVenuesActivity.this, EventSelectionsActivity.class);
            startActivityForResult(intent, REQUEST_SEARCH);
        } else if (v.getId() == R.id.et_search) {
            et_search.setFocusable(true);
            et_search.setFocusableInTouchMode(true);
        } else if (v.getId() == R.id.tv_condition_selections) {
            if (!TextUtils.isEmpty(tv_condition_selections.getText().toString())) {
                tv_condition_selections.setText("");
                tv_condition_selections.setVisibility(View.GONE);
                initData();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The result list is closed before the details screen opens, so the sheet is showing on
        // return.
        lv_search_content.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        if (venuesModelList != null && venuesModelList.size() > 0) {
            Intent intent = new Intent(this, VenuesDetailsActivity.class);
            // position indexes venuesModelList because the search adapter was built from that same
            // list; lv_search_content has no header, so no offset applies.
            VenuesModel venuesModel = venuesModelList.get(position);
            if (venuesModel != null) {
                intent.putExtra("title", venuesModel.getTitle());
                intent.putExtra("coordinate", venuesModel.getCoordinate());
                intent.putExtra("id", venuesModel.getId());
                // NEW_TASK together with CLEAR_TOP means an existing details activity in the task
                // and everything above it are cleared before the new one starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map dismisses the keyboard once the search box has been made focusable.
        if (et_search.isFocusable()) {
            Utils.hideKeyBoard(NationalGamesVenuesActivity.this);
        }
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A linear scan matches the clicked marker by id. If there are no markers or no match, it
        // returns false. On a match it shows that venue's bubble, shrinks the previously selected
        // marker and enlarges this one.
        if (marker == null) {
            return false;
        }

        if (mMarkerPoiInfo != null && mMarkerPoiInfo.size() > 0) {
            VenuesModel target_info = null;
            for (Map.Entry<Marker, VenuesModel> entry : mMarkerPoiInfo.entrySet()) {
                Marker maker_key = entry.getKey();
                if (maker_key != null && maker_key.getId() == marker.getId()) {
                    target_info = entry.getValue();
                    break;
                }
            }
            if (target_info == null) {
                return false;
            }

            // 显示 infoWindow
            InfoWindow infoWindow = getVenuesInfoWindow(target_info);
            mBaiduMap.showInfoWindow(infoWindow);

            // 上次选中的 marker 还原成初始状态
            if (mPreSelectMarker != null) {
                mPreSelectMarker.setScale(1.0f);
            }

            marker.setScale(1.5f);
            mPreSelectMarker = marker;
            return true;
        }
        return false;
    }

    //清空覆盖物
    private void clearData() {
        // The map overlays and the marker map are cleared together, so onMarkerClick never finds a
        // venue for a marker that is no longer drawn.
        mBaiduMap.clear();
        mMarkerPoiInfo.clear();
        mPreSelectMarker = null;
    }

    private void setVenuesResult(List<VenuesModel> resultList) {
        // A null or empty list returns before clearData, so the markers already drawn stay.
        if (resultList == null || resultList.size() <= 0) {
            return;
        }
        clearData();
        // 设置地图中心点位置
        String[] locations = resultList.get(0).getCoordinate().split(",");
        // Coordinates are stored longitude first, so "109.03884,34.38338" gives LatLng(34.38338,
        // 109.03884).
        MapStatusUpdate msu1 = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(locations[1]), Double.parseDouble(locations[0])));
        mBaiduMap.setMapStatus(msu1);

        List<LatLng> latLngs = new ArrayList<>();
        // index counts only non-null venues, so the first non-null venue gets index 0 and with it
        // the enlarged marker and open bubble.
        int index = 0;
        for (VenuesModel info : resultList) {
            if (info == null) {
                continue;
            }
            locateVenuesInfo(info, index);
            String[] location = resultList.get(index).getCoordinate().split(",");
            LatLng latLng = new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0]));
            latLngs.add(latLng);
            index++;
        }
    }

    /**
     * 在地图上定位显示场馆
     */
    private void locateVenuesInfo(VenuesModel venuesModel, int position) {
        // Hides the keyboard once for each venue placed, then adds its marker.
        if (venuesModel == null) {
            return;
        }
        if (et_search.isFocusable()) {
            Utils.hideKeyBoard(NationalGamesVenuesActivity.this);
        }

        showVenuesMarker(venuesModel, position);
    }

    /**
     * 替换自定义图标marker
     */
    private void showVenuesMarker(VenuesModel venuesModel, int index) {
        if (venuesModel == null) {
            return;
        }
        // Every coordinate string must hold at least two comma-separated numbers; anything else
        // makes split or parseDouble throw.
        String[] location = venuesModel.getCoordinate().split(",");
        LatLng latLng = new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0]));
        MarkerOptions options = new MarkerOptions().position(latLng).icon(mBitmapDescWaterDrop);
        // The index-0 marker starts at 1.5 scale with its bubble attached, and is recorded as
        // mPreSelectMarker, the same state a click on it would leave.
        if (index == 0) {
            InfoWindow infoWindow = getVenuesInfoWindow(venuesModel);
            options.scaleX(1.5f).scaleY(1.5f).infoWindow(infoWindow);
        }
        // Only a non-null overlay is registered in mMarkerPoiInfo, so onMarkerClick ignores any
        // marker missing from it.
        Marker marker = (Marker) mBaiduMap.addOverlay(options);
        if (marker != null) {
            mMarkerPoiInfo.put(marker, venuesModel);

            if (index == 0) {
                mPreSelectMarker = marker;
            }
        }
    }

    /**
     * 地图点位泡泡窗体
     */
    private InfoWindow getVenuesInfoWindow(VenuesModel venuesModel) {
        // The inflated view is turned into a bitmap. -60 is the vertical pixel offset of the
        // bubble from the point, and the null listener means the bubble does not react to clicks.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_window_pop, null);
        TextView title = view.findViewById(R.id.tv_windown_info);
        title.setText(venuesModel.getTitle());
        String[] location = venuesModel.getCoordinate().split(",");
        LatLng latLng = new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0]));
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), latLng, -60, null);
        return infoWindow;
    }

    /**
     * Runs a title search on every text change, with a different outcome from the search key path
     * described in its own comment.
     */
    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The first branch runs only when the box is emptied while results are showing. An
            // empty box with results hidden falls through to the else branch and returns at the
            // isEmpty check.
            if (s.length() <= 0 && lv_search_content.getVisibility() == View.VISIBLE) {
                lv_search_content.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
            } else {
                String key = s.toString();
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                // Queries DBManager by title on every text change, replacing venuesModelList and
                // the search adapter each time. The keyboard stays open and no dialog is shown, so
                // typing continues; the search action reports an empty result.
                venuesModelList = DBManager.getInstance(NationalGamesVenuesActivity.this).queryVenuesListByTitle(key);
                if (venuesModelList != null && venuesModelList.size() > 0) {
                    lv_search_content.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                    mAdaper = new SearchVenuesApdater(NationalGamesVenuesActivity.this, R.layout.item_search_venues, venuesModelList);
                    lv_search_content.setAdapter(mAdaper);
                } else {
                    lv_search_content.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed after the activity's own teardown.
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onVenuesListSuccess(BaseModel baseModel) {
        // Both tables are emptied before queryVenuesList runs; when that query returns an empty
        // list, the response body is parsed and stored again.
        DBManager.getInstance(this).deleteVenuesList();
        DBManager.getInstance(this).deleteAllVenuesAreaList();
        if (venuesAreaModelList == null) {
            venuesAreaModelList = new ArrayList<>();
        }
        venuesAreaModelList.clear();
        venuesModelList = DBManager.getInstance(this).queryVenuesList();
        if (venuesModelList.size() == 0) {
            venuesModelList = new ArrayList<>();
            // The body is Gson's untyped parse, a list of string-keyed maps. Gson holds JSON
            // numbers there as Double values such as 12.0.
            ArrayList<LinkedTreeMap> list = (ArrayList<LinkedTreeMap>) baseModel.getBody();
            for (int i = 0; i < list.size(); i++) {
                LinkedTreeMap treeMap = list.get(i);
                VenuesModel venuesModel = new VenuesModel();
                venuesModelList.add(venuesModel);
                venuesModel.setI_id(i);
                // BigDecimal removes the fraction Gson adds: "12.0" becomes "12", and
                // stripTrailingZeros followed by toPlainString turns "100.0" into "100" rather
                // than "1E+2".
                venuesModel.setId(new BigDecimal(String.valueOf(treeMap.get("id"))).stripTrailingZeros().toPlainString());
                venuesModel.setAscriptionId(new BigDecimal(String.valueOf(treeMap.get("channelId"))).stripTrailingZeros().toPlainString());
                venuesModel.setAscription(treeMap.get("channelName") + "");
                LinkedTreeMap treeMap1 = (LinkedTreeMap) treeMap.get("attr");
                // The part before the first "|" of iconImg is the "lng,lat" coordinate, so
                // "109.1,34.2|x" gives "109.1,34.2". A missing or empty value falls back to the
                // default centre. The "|" is escaped because split takes a regular expression.
                String coordinate = (String) treeMap1.get("iconImg");
                venuesModel.setCoordinate(!StringUtils.isEmptyString(coordinate) ? coordinate.split("\\|")[0] : "109.03884,34.38338");
                String tags = treeMap.get("tagStr").toString();
                // The second "|" piece becomes the tags, so "a|b|c" gives "b". Because split drops
                // trailing empty strings, "a|" yields one piece and so "".
                venuesModel.setTags(tags.split("\\|").length >= 2 ? tags.split("\\|")[1].toString() : "");
                // A missing title becomes the four-letter string "null" through the + ""
                // concatenation.
                venuesModel.setTitle(treeMap.get("title") + "");
            }
            if (venuesModelList.size() > 0) {
                // The venues are stored before getVenuesAreaList runs, because that method reads
                // venues back from the table by ascriptionId.
                DBManager.getInstance(this).insertVenuesList(venuesModelList);
                getVenuesAreaList(venuesModelList);
                if (venuesAreaModelList != null && venuesAreaModelList.size() > 0) {
                    DBManager.getInstance(this).insertVenuesAreaList(venuesAreaModelList);
                }
            }
        }
        // The sheet always shows the area list read back from the table, while the markers use
        // venuesModelList, whether it came from the table or from the body.
        venuesAreaModelList = DBManager.getInstance(this).queryVenuesAreaList();
        nestedScrollView.setVisibility(View.VISIBLE);
        lv_venues.setAdapter(new VenuesAdapter(this, venuesAreaModelList));
        setVenuesResult(venuesModelList);
    }

    @Override
    public void showLoading() {
        // A blocking wait dialog with a fixed loading message; hideLoading dismisses it.
        WaitDialog.show(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showError(String errorMsg) {
        // Shows the presenter's error text as a short toast.
        ToastUtils.showShortSafe(errorMsg);
    }

    @Override
    public void onVenuesListFail() {

    }
}

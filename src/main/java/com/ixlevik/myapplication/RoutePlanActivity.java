/*
 * Screen for planning a route between a start and an end point, with up to three extra waypoint
 * rows. Intent extras seed the start and end coordinates and the end address, and a location
 * client supplies the current position and city. Typing in the start or end field requests place
 * suggestions in that city. Tapping a suggestion fills the field, stores its coordinate and asks
 * the fragment of the selected tab to replan. Four route fragments sit in a view pager linked to a
 * tab layout, and the selected tab sets routeType, which picks whose listener() runs. The swap
 * button exchanges fields and coordinates, then reverse-geocodes the new end point before
 * replanning.
 */
package com.ixlevik.myapplication;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dorridex.pkg.core.BaseOriginActivity;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixlevik.myapplication.adapter.NewsViewPagerAdapter;
import com.ixlevik.myapplication.adapter.SearchAddressApdater;
import com.ixlevik.myapplication.routeplan.BikingRoutePlanFragment;
import com.ixlevik.myapplication.routeplan.DrivingRoutePlanFragment;
import com.ixlevik.myapplication.routeplan.MassTransitRoutePlanFragment;
import com.ixlevik.myapplication.routeplan.WalkRoutePlanFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click, suggestion-result and list-item listener, so onClick dispatches on the
 * view id and onItemClick reads from the most recent suggestion list.
 */
public class RoutePlanActivity extends BaseOriginActivity implements View.OnClickListener, OnGetSuggestionResultListener, AdapterView.OnItemClickListener {

    private EditText et_start_position = null;
    private LinearLayout ly_middle_position = null;
    private EditText et_middle_position = null;
    private EditText et_end_position = null;
    private ImageView iv_add_route = null;
    private ImageView iv_jiaohuan = null;
    private ImageView iv_back = null;

    private TabLayout tabLayout = null;
    private ViewPager route_plan_view_pager = null;
    private NewsViewPagerAdapter newsViewPagerAdapter = null;
    private List<String> mRoutePlanTitles = null;
    private List<Fragment> fragments = null;
    /**
     * Number of waypoint rows now in ly_middle_position, kept within 0..3 by onClick: adding stops
     * at 3 and closing only decrements while it is above 0.
     */
    private int middlePosition = 0;

    private DrivingRoutePlanFragment drivingRoutePlanFragment;
    private MassTransitRoutePlanFragment massTransitRoutePlanFragment;
    private WalkRoutePlanFragment walkRoutePlanFragment;
    private BikingRoutePlanFragment bikingRoutePlanFragment;

    /**
     * Start and end coordinates, public static so they are reachable from other classes and
     * survive this instance; null means the point is unresolved, and onItemClick only replans once
     * both are non-null.
     */
    public static LatLng planNodeStart = null;
    public static LatLng planNodeEnd = null;
    /**
     * Mirrors the selected tab position 0..3 as set in updateTabView, matching the fragment order
     * in the pager: 0 driving, 1 mass transit, 2 walking, 3 biking.
     */
    private int routeType = 0;
    private SuggestionSearch mSuggestionSearch;
    private StartPositionTextWatcher startPositionTextWatcher;
    private EndPositionTextWatcher endPositionTextWatcher;
    private List<SuggestionResult.SuggestionInfo> suggestionInfos;
    private ListView lv_positions;
    private LatLng locationLat;
    private String locationCity;
    private LocationClient mLocationClient = null;
    /**
     * Records which field issued the latest suggestion request, "start" or "end", so onItemClick
     * knows which field a tapped suggestion belongs to; empty until a watcher has fired.
     */
    private String inputFlag = "";
    /**
     * End address shared statically, taken from the intent, from a picked suggestion or from the
     * reverse-geocode result after a swap.
     */
    public static String endAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan);

        initImmersionBar();

        initView();

        initData();
    }

    @Override
    protected void onDestroy() {
        // The client may already be null here, because MyLocationListener stops and clears it as
        // soon as a city is known.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        // The geocoder is only created in initRoutePlanContainer, hence the null check.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true).init();
    }

    private void initView() {
        lv_positions = findViewById(R.id.lv_positions);
        et_start_position = findViewById(R.id.et_start_position);
        et_middle_position = findViewById(R.id.et_middle_position);
        ly_middle_position = findViewById(R.id.ly_middle_position);
        et_end_position = findViewById(R.id.et_end_position);
        iv_add_route = findViewById(R.id.iv_add_route);
        iv_jiaohuan = findViewById(R.id.iv_jiaohuan);
        iv_back = findViewById(R.id.iv_back);

        tabLayout = findViewById(R.id.magic_indicator);
        route_plan_view_pager = findViewById(R.id.route_plan_view_pager);
        iv_add_route.setOnClickListener(this);
        iv_jiaohuan.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        startPositionTextWatcher = new StartPositionTextWatcher();
        endPositionTextWatcher = new EndPositionTextWatcher();
        // The watchers are attached before initData sets the initial texts, so those setText calls
        // already reach them; see initData.
        et_start_position.addTextChangedListener(startPositionTextWatcher);
        et_end_position.addTextChangedListener(endPositionTextWatcher);
        et_start_position.setOnClickListener(this);
        et_end_position.setOnClickListener(this);
        lv_positions.setOnItemClickListener(this);
        // The suggestion list stays hidden until onGetSuggestionResult has results to show.
        lv_positions.setVisibility(View.GONE);
    }

    private void initRoutePlanContainer() {

        // This geocoder serves the swap button, whose reverse-geocode result arrives in listener
        // at the bottom of the class.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(listener);
        mRoutePlanTitles = Arrays.asList("驾车", "公交地铁", "步行", "骑行");
        fragments = new ArrayList<>();

        drivingRoutePlanFragment = DrivingRoutePlanFragment.newInstance(0);
        // Only the transit fragment gets endAddress at creation, so it sees the value read from
        // the intent in initData.
        massTransitRoutePlanFragment = MassTransitRoutePlanFragment.newInstance(1, endAddress);
        walkRoutePlanFragment = WalkRoutePlanFragment.newInstance(2);
        bikingRoutePlanFragment = BikingRoutePlanFragment.newInstance(3);
        // The add order must match mRoutePlanTitles and the routeType values 0..3, since tab
        // position, title index and fragment index are all the same number.
        fragments.add(drivingRoutePlanFragment);
        fragments.add(massTransitRoutePlanFragment);
        fragments.add(walkRoutePlanFragment);
        fragments.add(bikingRoutePlanFragment);

        newsViewPagerAdapter = new NewsViewPagerAdapter(getSupportFragmentManager(), fragments, mRoutePlanTitles);
        route_plan_view_pager.setAdapter(newsViewPagerAdapter);
        tabLayout.setupWithViewPager(route_plan_view_pager);
        tabLayout.setTabsFromPagerAdapter(newsViewPagerAdapter);//动态加入的数据配置

        //默认选中第一个
        for (int i = 0; i < newsViewPagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent));
            tab.setCustomView(R.layout.item_tablayout);
            if (i == 0) {
                TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
                ImageView iv_icon = tab.getCustomView().findViewById(R.id.iv_icon);
                tv_tab.setSelected(true);
                tv_tab.setTextColor(getResources().getColor(R.color.colorWhite));
                iv_icon.setImageResource(R.drawable.ic_line_car);
                tab.getCustomView().setBackgroundResource(R.drawable.bg_gradient_btn);
            } else {
                updateTabView(tab, false);
            }
            // Title text is set after setCustomView, since tv_tab lives inside the custom layout
            // and does not exist before it.
            TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);//TabLayout里面有多个选项卡，获取每个CustomView第一步必须获取tab,getCustomView
            tv_tab.setText(mRoutePlanTitles.get(i));
        }
        // Selection changes restyle both tabs involved: the new one through onTabSelected, which
        // also updates routeType, and the old one through onTabUnselected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }


    /**
     * Switches a tab's custom view between the selected style (white text, mode icon shown,
     * gradient background) and the unselected style (title-colored text, icon hidden, transparent
     * background). Only the selected case writes routeType, so routeType always follows the most
     * recently selected tab.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
        ImageView iv_icon = tab.getCustomView().findViewById(R.id.iv_icon);

        int position = tab.getPosition();
        Log.i("RoutePlanActivity.this", position + "");
        if (isSelect) {
            tv_tab.setSelected(true);
            tv_tab.setTextColor(getResources().getColor(R.color.colorWhite));
            if (position == 0) {
                routeType = 0;
                iv_icon.setImageResource(R.drawable.ic_line_car);
            } else if (position == 1) {
                routeType = 1;
                iv_icon.setImageResource(R.drawable.ic_line_bus);
            } else if (position == 2) {
                routeType = 2;
                iv_icon.setImageResource(R.drawable.ic_line_walk);
            } else if (position == 3) {
                routeType = 3;
                iv_icon.setImageResource(R.drawable.ic_line_bicycle);
            }
            iv_icon.setVisibility(View.VISIBLE);
            tab.getCustomView().setBackgroundResource(R.drawable.bg_gradient_btn);
        } else {
            tv_tab.setSelected(false);
            tv_tab.setTextColor(getResources().getColor(R.color.colorTitle));
            iv_icon.setVisibility(View.GONE);
            tab.getCustomView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent));
        }
    }

    /**
     * Reads the extras, fills the fields, then starts location, suggestion search and the pager in
     * that order. A missing extra yields null. If reading throws, any assignments made before the
     * throw stay, and the remaining statics keep their earlier values.
     */
    protected void initData() {
        try {
            planNodeStart = (LatLng) getIntent().getParcelableExtra("planNodeStart");
            planNodeEnd = (LatLng) getIntent().getParcelableExtra("planNodeEnd");
            endAddress = getIntent().getStringExtra("endAddress");
        } catch (Exception ignored) {
            //do nothing
        }
        Log.i("initData", "planNodeStart=" + planNodeStart + ";planNodeEnd=" + planNodeEnd);
        if (et_start_position != null) {
            // This setText reaches the start watcher while mSuggestionSearch is still null,
            // because initSuggestionSearch runs later, so the watcher only hides the list and
            // planNodeStart from the intent is not cleared.
            et_start_position.setText("我的位置");
        }
        if (et_end_position != null && !TextUtils.isEmpty(endAddress)) {
            // The end watcher likewise finds mSuggestionSearch null and does nothing, so
            // planNodeEnd from the intent survives.
            et_end_position.setText(endAddress);
        }
        initLocation();
        initSuggestionSearch();
        initRoutePlanContainer();
    }

    private void initSuggestionSearch() {
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

    }

    private void initLocation() {
        mLocationClient = new LocationClient(this);
        //声明LocationClient类实例并配置定位参数
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);//gps
        option.setCoorType("bd09ll");
        // Requests a fix every 1000 ms; updates keep coming until MyLocationListener sees a city
        // and stops the client.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        mLocationClient.setLocOption(option);
        //注册监听函数
        MyLocationListener myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);

        mLocationClient.start();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {

        // A status of 2 hides the list. Any other status replaces the list with a new adapter over
        // the returned suggestions.
        if (res.status == 2) {
            lv_positions.setVisibility(View.GONE);
        } else {
            suggestionInfos = res.getAllSuggestions();
            lv_positions.setVisibility(View.VISIBLE);
            // locationLat is passed as is and is still null if no fix has arrived yet.
            SearchAddressApdater apdater = new SearchAddressApdater(this, suggestionInfos, locationLat);
            lv_positions.setAdapter(apdater);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list from the latest result, which is the same list the adapter was
        // built from.
        if (suggestionInfos != null && suggestionInfos.size() > 0) {
            SuggestionResult.SuggestionInfo info = suggestionInfos.get(position);

            if (!TextUtils.isEmpty(inputFlag)) {
                if (inputFlag.equals("start")) {
                    lv_positions.setVisibility(View.GONE);
                    // The watcher is detached around setText so filling the field neither issues a
                    // new suggestion request nor clears planNodeStart. The coordinate is assigned
                    // only after the watcher is back.
                    et_start_position.removeTextChangedListener(startPositionTextWatcher);
                    et_start_position.setText(info.getKey());
                    et_start_position.setSelection(info.getKey().length());
                    et_start_position.addTextChangedListener(startPositionTextWatcher);
                    lv_positions.setVisibility(View.GONE);
                    planNodeStart = info.getPt();
                } else {
                    lv_positions.setVisibility(View.GONE);
                    et_end_position.removeTextChangedListener(endPositionTextWatcher);
                    et_end_position.setText(info.getKey());
                    et_end_position.setSelection(info.getKey().length());
                    et_end_position.addTextChangedListener(endPositionTextWatcher);
                    planNodeEnd = info.getPt();
                    // For the end point the suggestion's address also becomes endAddress, while
                    // the field shows the suggestion key.
                    endAddress = info.getAddress();
                }
            }
            // Replanning needs both coordinates. For example, after picking an end suggestion with
            // planNodeStart still set from the intent, the fragment for the current routeType is
            // asked to plan.
            if (planNodeStart != null && planNodeEnd != null) {
                if (routeType == 0) {
                    drivingRoutePlanFragment.listener();
                } else if (routeType == 1) {
                    massTransitRoutePlanFragment.listener();
                } else if (routeType == 2) {
                    walkRoutePlanFragment.listener();
                } else if (routeType == 3) {
                    bikingRoutePlanFragment.listener();
                }
            }
        }

    }


    private class StartPositionTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit clears planNodeStart so a stale coordinate cannot be used, then requests
            // suggestions for the text in the located city, or in a fixed fallback city while no
            // city is known yet.
            if (!TextUtils.isEmpty(s)) {
                if (mSuggestionSearch != null) {
                    inputFlag = "start";
                    planNodeStart = null;
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(locationCity == null || TextUtils.isEmpty(locationCity) ? "北京" : locationCity).keyword(s.toString()));
                } else {
                    lv_positions.setVisibility(View.GONE);
                }
            } else {
                lv_positions.setVisibility(View.GONE);
            }
        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class EndPositionTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same as the start watcher but for the end point, with its own fallback city. When
            // mSuggestionSearch is null there is no else branch, so the list is left as it was.
            if (!TextUtils.isEmpty(s)) {
                if (mSuggestionSearch != null) {
                    inputFlag = "end";
                    planNodeEnd = null;
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(locationCity == null || TextUtils.isEmpty(locationCity) ? "西安" : locationCity).keyword(s.toString()));
                }
            } else {
                lv_positions.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_add_route) {
            // Each tap inflates one waypoint row into ly_middle_position until three exist; a
            // fourth tap only shows a toast.
            if (middlePosition < 3) {
                View view = (View) LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.item_add_middle_position, null);
                ImageView iv_close_position = view.findViewById(R.id.iv_close_position);
                EditText et_middle_address = view.findViewById(R.id.et_middle_address);
                // Every row's close icon shares the id iv_close_position and routes back to this
                // method, which works out which row to drop.
                iv_close_position.setOnClickListener(this);
                ly_middle_position.addView(view);
                middlePosition++;
            } else {
                ToastUtils.showShort("最多只能添加三条途径点");
            }
        } else if (v.getId() == R.id.iv_jiaohuan) {
            // Both watchers stay detached until onGetReverseGeoCodeResult re-attaches them, or until
            // the swap ends without an end point, so the swapped texts do not trigger suggestion
            // requests or clear the swapped coordinates.
            et_end_position.removeTextChangedListener(endPositionTextWatcher);
            et_start_position.removeTextChangedListener(startPositionTextWatcher);
            lv_positions.setVisibility(View.GONE);
            // Texts are read before either field is overwritten, so both values survive the
            // exchange.
            String start = et_start_position.getText().toString();
            String end = et_end_position.getText().toString();
            et_end_position.setText(start);
            et_start_position.setText(end);
            Log.i("huaxiang--qian", "planNodeStart=" + planNodeStart + ";planNodeEnd=" + planNodeEnd);
            // Coordinates are swapped alongside the texts. The watchers are detached, so nothing
            // nulls them in between.
            LatLng tempNode = planNodeEnd;
            planNodeEnd = planNodeStart;
            planNodeStart = tempNode;
            // With an end point known, replanning waits for the asynchronous reverse-geocode
            // result. Without one there is nothing to look up, so the watchers are re-attached at
            // once and no replan happens.
            if (planNodeEnd != null) {
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(planNodeEnd));
            } else {
                et_end_position.addTextChangedListener(endPositionTextWatcher);
                et_start_position.addTextChangedListener(startPositionTextWatcher);
            }

        } else if (v.getId() == R.id.iv_close_position) {
            // The middlePosition check keeps the count from going below 0.
            if (ly_middle_position != null && middlePosition != 0) {
                // The row removed is the one that holds the tapped close icon.
                View row = v;
                // Climbs from the tapped icon to the direct child of ly_middle_position, however
                // deeply the icon sits inside its row.
                while (row.getParent() != ly_middle_position) {
                    row = (View) row.getParent();
                }
                ly_middle_position.removeView(row); //移除
                middlePosition--;
            }
        }

    }

    /**
     * 获取位置信息
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the client keeps polling.
            if (location == null) {
                return;
            }

            // Until a city is known this overwrites locationLat on every update. After the stop,
            // the last value stays fixed for the adapter.
            locationLat = new LatLng(location.getLatitude(), location.getLongitude());
            locationCity = location.getCity();

            // Stopping only once a non-empty city arrives means suggestion requests use the
            // fallback cities until then.
            if (locationCity != null && !TextUtils.isEmpty(locationCity)) {
                mLocationClient.stop();
                mLocationClient = null;
            }
        }

    }

    //        调用地理编码服务 获取地理编码结果监听器
    private GeoCoder mSearch;
    /**
     * Completes a swap. If the new end field shows the current-location label set in initData,
     * endAddress comes from the reverse-geocode result. Otherwise the end field text is used. For
     * example, start "A" and end "B" swapped leave end "A", so endAddress becomes "A".
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            String start = et_start_position.getText().toString();
            String end = et_end_position.getText().toString();
            if (!TextUtils.isEmpty(end)) {
                if (end.equals("我的位置")) {
                    endAddress = result.getAddress();
                } else {
                    endAddress = end;
                }
            }
            Log.i("huaxiang--hou", "planNodeStart=" + planNodeStart + ";planNodeEnd=" + planNodeEnd);
            // This replan checks the two texts, not the coordinates, so planNodeStart may be null
            // here, as after swapping with no start coordinate set.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                if (routeType == 0) {
                    drivingRoutePlanFragment.listener();
                } else if (routeType == 1) {
                    massTransitRoutePlanFragment.listener();
                } else if (routeType == 2) {
                    walkRoutePlanFragment.listener();
                } else if (routeType == 3) {
                    bikingRoutePlanFragment.listener();
                }
            }
            // Re-attaching here ends the detached period that began with the swap, so later typing
            // issues suggestion requests again.
            et_end_position.addTextChangedListener(endPositionTextWatcher);
            et_start_position.addTextChangedListener(startPositionTextWatcher);
        }
    };
}

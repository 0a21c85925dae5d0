/*
 * Shows one planned route in detail: the caller passes a route, a route type and an end address in
 * the intent, and the screen shows a header with the trip time, a list of route steps and, for
 * mass transit routes only, the route drawn on a map. onCreate reads the intent first, then builds
 * the views, the list adapter, the map zoom and the overlay. Every step after reading the intent
 * skips its work when no route was passed. The MapView lifecycle is forwarded from the activity's
 * own callbacks.
 */
package com.ixlevik.myapplication.routeplan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.gyf.immersionbar.ImmersionBar;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.RouteLineDetailAdapter;
import com.ixlevik.myapplication.overlayutil.MassTransitRouteOverlay;
import com.ixlevik.myapplication.views.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:路线规划详情页面
 */

public class RouteDetailActivity extends AppCompatActivity
{
    private MapView bmapView = null;
    //定义百度地图对象
    private BaiduMap mBaiduMap = null;
    private TextView mRouteETAInfo = null;
    private ListView mRouteDetailListView = null;

    /**
     * Read as a parcelable extra. It stays null when the intent or the extra is missing, and then
     * no header, no adapter and no overlay are set up.
     */
    private RouteLine mRouteLine;

    private MyToolBar toolbar;
    /**
     * Chooses how initData builds the step list: 1 is mass transit, 2 is walking and 3 is biking.
     * A missing extra gives 0, which matches no case.
     */
    private int mRouteLineType;
    private RouteLineDetailAdapter mRouteLineDetailAdapter = null;
    private String endAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routeplan_detail_info);

        initImmersionBar();

        // The order matters. initView must find mRouteETAInfo before initData writes the trip time
        // into it. setMapStatus runs before updateRouteResult, so the zoom that fits the route
        // replaces the fixed zoom of 18.
        getIntentData();
        initView();
        initData();
        setMapStatus();
        updateRouteResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu's MapView needs the host's resume, pause and destroy calls passed on to it. These
        // three overrides do that.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bmapView.onDestroy();
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .transparentBar()
                .init();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
        mRouteLine = intent.getParcelableExtra("route_plan_result");
        mRouteLineType = intent.getIntExtra("route_plan_type", 0);
        endAddress = intent.getStringExtra("endAddress");
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        // Falls back to an empty title when there is no route or the route has no title.
        toolbar.setTitle(mRouteLine != null && !TextUtils.isEmpty(mRouteLine.getTitle())?mRouteLine.getTitle():"");
        toolbar.setLeftIcon(R.drawable.ic_goback);
        toolbar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bmapView = findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();
        mRouteDetailListView = findViewById(R.id.route_detail_listview);
        //填充ListView的头布局
        View view = LayoutInflater.from(this).inflate(R.layout.activity_routeplan_detail_info_top, null);

        TextView tv_route_detail_start = view.findViewById(R.id.tv_route_detail_start);
        mRouteETAInfo = view.findViewById(R.id.route_eta_info);

        tv_route_detail_start.setText("我的位置");

        // With no route, the header view is never added, so the list shows no start row and no
        // trip time.
        if (mRouteLine == null) return;

        initRouteOverViewCard(mRouteLine);

        // addHeaderView runs before initData calls setAdapter, so the header is in place when the
        // adapter is attached.
        mRouteDetailListView.addHeaderView(view);
    }

    private void setMapStatus() {
        MapStatus.Builder builder = new MapStatus.Builder();
        //设置缩放比例
        builder.zoom(18);

        //给地图设置状态
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        bmapView.showZoomControls(true);
    }

    /**
     * 设置Maker/覆盖物到地图上并移动到该线路
     */
    private void updateRouteResult() {
        // Only mass transit routes are drawn on the map. Walking and biking routes show the step
        // list alone.
        if (!(mRouteLine instanceof MassTransitRouteLine)) return;
        MyMassTransitRouteOverlay overlay = new MyMassTransitRouteOverlay(mBaiduMap);
        //设置Marker覆盖物的点击事件
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData((MassTransitRouteLine) mRouteLine);
        overlay.addToMap();
        // Moves and zooms the map so the whole route fits, keeping 100 or 500 pixels of padding
        // from the map's edges.
        overlay.zoomToSpanPaddingBounds(100, 500, 100, 500);
    }

    private void initData() {
        if (mRouteLine == null) return;

        initRouteOverViewCard(mRouteLine);

        switch (mRouteLineType) {
            case 1: {
                List<List<MassTransitRouteLine.TransitStep>> transitStepList = new ArrayList<>();
                // The adapter receives the mass transit route's getNewSteps() as a list of step
                // groups, plus the end address instead of the route.
                transitStepList.addAll(((MassTransitRouteLine) mRouteLine).getNewSteps());

                mRouteLineDetailAdapter = new RouteLineDetailAdapter(getApplicationContext(), transitStepList,
                        mRouteLineType, endAddress);
                break;
            }
            case 3: {
                List<BikingRouteLine.BikingStep> bikingStepList = new ArrayList<>();
                // One empty step is added before the route's steps and one after, so the adapter
                // gets two more entries than the route has steps. The same is done for walking
                // below.
                bikingStepList.add(new BikingRouteLine.BikingStep());
                bikingStepList.addAll(mRouteLine.getAllStep());
                bikingStepList.add(new BikingRouteLine.BikingStep());

                mRouteLineDetailAdapter = new RouteLineDetailAdapter(getApplicationContext(), bikingStepList,
                        mRouteLineType, mRouteLine);
                break;
            }
            case 2: {
                List<WalkingRouteLine.WalkingStep> walkingStepList = new ArrayList<>();
                walkingStepList.add(new WalkingRouteLine.WalkingStep());
                walkingStepList.addAll(mRouteLine.getAllStep());
                walkingStepList.add(new WalkingRouteLine.WalkingStep());
                mRouteLineDetailAdapter = new RouteLineDetailAdapter(getApplicationContext(), walkingStepList
                        , mRouteLineType, mRouteLine);
                break;
            }
        }
        // If the route type matched no case, the adapter is still null here, and the list is given
        // no adapter.
        mRouteDetailListView.setAdapter(mRouteLineDetailAdapter);
    }

    /**
     * 显示路线的全程耗时
     *
     * @param routeLine
     */
    private void initRouteOverViewCard(RouteLine routeLine) {
        if (routeLine == null) return;

        //合计
        int costTime = routeLine.getDuration();

        // getDuration is split into whole hours and leftover minutes, and seconds are dropped. For
        // example, 5430 gives 1 hour and 1830/60 = 30 minutes, shown as "1小时30分钟". 2400 gives 0
        // hours, so only "40分钟" is shown.
        int timehour = costTime / 3600;
        int timeMin = (costTime % 3600) / 60;

        String time = timehour == 0 ? (timeMin + "分钟") : (timehour + "小时" + timeMin + "分钟");
        int dist = routeLine.getDistance();
        String distStr = (dist / 1000 != 0) ? String.format("%.1f", dist / 1000f) : "";

        mRouteETAInfo.setText(String.format("全程 %s", time));
    }

    /**
     * Draws the mass transit route with the app's own start and end icons. It also serves as the
     * map's marker click listener.
     */
    private static class MyMassTransitRouteOverlay extends MassTransitRouteOverlay {
        private MyMassTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
        }
    }
}

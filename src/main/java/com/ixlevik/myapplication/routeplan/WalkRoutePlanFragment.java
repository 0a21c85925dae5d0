/*
 * Plans walking routes between the start and end points held in RoutePlanActivity's static fields,
 * and shows the route choices in a grid below a map. onLazyLoad, or listener() when the points
 * change, starts a Baidu walking search. The result comes back in onGetWalkingRouteResult, which
 * fills the grid and draws the first route. Tapping a grid item draws that route instead. The "go
 * here" button asks the Baidu navigation SDK to plan the selected route and opens the guidance
 * screen when it succeeds. Only one route overlay is on the map at a time, because each redraw
 * removes the previous one.
 */
package com.ixlevik.myapplication.routeplan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.dorridex.pkg.utils.ToastUtils;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.RoutePlanActivity;
import com.ixlevik.myapplication.adapter.RouteLineAdapter;
import com.ixlevik.myapplication.fragment.BaseFragment;
import com.ixlevik.myapplication.overlayutil.WalkingRouteOverlay;
import com.ixlevik.myapplication.views.CustomGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * description：步行路线方案
 */
public class WalkRoutePlanFragment extends BaseFragment implements OnGetRoutePlanResultListener, AdapterView.OnItemClickListener
        , View.OnClickListener
{
    private MapView bmapView = null;
    //定义百度地图对象
    private BaiduMap mBaiduMap = null;
    private CustomGridView gv_routes = null;
    private TextView tv_go_here = null;
    private RoutePlanSearch mSearch = null;
    /**
     * The route now drawn on the map and used by the "go here" button. It stays null until a
     * search succeeds.
     */
    private WalkingRouteLine mRouteLine = null;
    private RouteLineAdapter<WalkingRouteLine> adapter = null;
    private ConstraintLayout ly_bottom_overlay;
    private List<WalkingRouteLine> routeLineList = null;
    /**
     * Kept so the next redraw or the next successful search can remove the old route from the map.
     */
    private WalkingRouteOverlay overlay = null;

    private int routeType;

    //地图默认中心点
    private LatLng GEO_OLYMPIC_SPORTS_CENTER = new LatLng(34.223, 108.952);

    /**
     * @param routeType 路线类型
     * @return WalkRoutePlanFragment
     */
    public static WalkRoutePlanFragment newInstance(int routeType) {
        // routeType goes into the fragment arguments so that onCreateView can read it back. It is
        // passed unchanged to RouteLineAdapter.
        Bundle bundle = new Bundle();
        WalkRoutePlanFragment fragment = new WalkRoutePlanFragment();
        bundle.putInt("routeType", routeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_biking_route_plan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before handing off to BaseFragment's onCreateView, so the value is set before
            // any later callback uses it.
            routeType = getArguments().getInt("routeType");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        bmapView = view.findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();
        ly_bottom_overlay = view.findViewById(R.id.ly_bottom_overlay);
        gv_routes = view.findViewById(R.id.gv_routes);
        tv_go_here = view.findViewById(R.id.tv_go_here);

        routeLineList = new ArrayList<>();

        gv_routes.setOnItemClickListener(this);
        tv_go_here.setOnClickListener(this);
        // The route panel stays hidden until a search returns NO_ERROR.
        ly_bottom_overlay.setVisibility(View.GONE);
        setMapStatus();
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void onFragmentResume() {

    }

    private void setMapStatus() {
        MapStatus.Builder builder = new MapStatus.Builder();
        //设置中心点
        builder.target(GEO_OLYMPIC_SPORTS_CENTER);

        //给地图设置状态
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        bmapView.showZoomControls(true);
    }

    @Override
    public void onLazyLoad() {
        if (mBaiduMap != null) {
            // Clears any route drawn before. A new RoutePlanSearch is created on each call, with
            // this fragment as its listener.
            mBaiduMap.clear();
        }
        initSearchRoute();

        // No search is run until both static points are set. The search runs asynchronously, and
        // its result arrives through the listener callbacks below.
        if (RoutePlanActivity.planNodeStart == null || RoutePlanActivity.planNodeEnd == null) {
            return;
        }
        PlanNode start = PlanNode.withLocation(RoutePlanActivity.planNodeStart);
        PlanNode endNode = PlanNode.withLocation(RoutePlanActivity.planNodeEnd);

        //创建 步行路线规划检索 参数对象
        WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption().from(start).to(endNode);

        mSearch.walkingSearch(walkingRoutePlanOption);
    }

    /**
     * 初始化 路线检索的对象mSearch
     */
    private void initSearchRoute() {
        mSearch = RoutePlanSearch.newInstance();
        //给mSearch对象，设置监听器；获取路线规划的结果；
        mSearch.setOnGetRoutePlanResultListener(this);
    }


    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // The ambiguous-address and not-found cases only show a toast. Any other error code
        // matches none of the branches and leaves the panel and the map as they were.
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            Toast.makeText(getActivity(), "起终点或途经点地址有岐义，通过result.getSuggestAddrInfo()接口获取建议查询信息", Toast.LENGTH_SHORT).show();
            return;
        } else if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // The panel becomes visible as soon as the search succeeds, even if the returned route
            // list turns out to be empty.
            ly_bottom_overlay.setVisibility(View.VISIBLE);
            routeLineList = result.getRouteLines();
            if (routeLineList != null && routeLineList.size() > 0) {

                int len = routeLineList.size();
                // Picks a column count that divides the number of routes evenly, checking 3 before
                // 2. For example, 6 routes give 3 columns, 4 give 2, and 5 give 1. With exactly
                // one route, the grid keeps the column count it already had.
                if (len != 1) {
                    if (len % 3 == 0) {
                        gv_routes.setNumColumns(3);
                    } else if (len % 2 == 0) {
                        gv_routes.setNumColumns(2);
                    } else {
                        gv_routes.setNumColumns(1);
                    }
                }
                if (overlay != null) overlay.removeFromMap();
                adapter = new RouteLineAdapter<>(getActivity(), routeType, routeLineList);
                gv_routes.setAdapter(adapter);

                //初始化 默认选中的路线
                mRouteLine = routeLineList.get(0);
                updateRouteResult();
            }
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (routeLineList != null && routeLineList.size() > 0) {
            // The grid position is used directly as the index into routeLineList, so the adapter
            // must list routes in the same order.
            mRouteLine = routeLineList.get(i);
            updateRouteResult();
        }
    }

    /**
     * 起终点改变时重新检索步行路线
     */
    public void listener() {
        if (RoutePlanActivity.planNodeStart == null || RoutePlanActivity.planNodeEnd == null) {
            return;
        }
        PlanNode start = PlanNode.withLocation(RoutePlanActivity.planNodeStart);
        PlanNode endNode = PlanNode.withLocation(RoutePlanActivity.planNodeEnd);

        //创建 步行路线规划检索 参数对象
        WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption().from(start).to(endNode);

        // Creates the search object only if onLazyLoad has not done so yet. Otherwise the existing
        // one is reused, so this method can run whenever the start or end point changes.
        if (mSearch == null) initSearchRoute();
        mSearch.walkingSearch(walkingRoutePlanOption);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_go_here) {
            //跳转到诱导页面
            if (mRouteLine == null) return;

            //创建开始算路时所传入的起始节点数据对象
            BNRoutePlanNode routePlanNodeStart = new BNRoutePlanNode.Builder()
                    .latitude(mRouteLine.getStarting().getLocation().latitude)
                    .longitude(mRouteLine.getStarting().getLocation().longitude).build();

            //创建开始算路时所传入的终点节点数据对象
            BNRoutePlanNode routePlanNodeEnd = new BNRoutePlanNode.Builder()
                    .latitude(mRouteLine.getTerminal().getLocation().latitude)
                    .longitude(mRouteLine.getTerminal().getLocation().longitude).build();

            List<BNRoutePlanNode> list = new ArrayList<>();
            list.add(routePlanNodeStart);
            list.add(routePlanNodeEnd);
            //算路
            BaiduNaviManagerFactory.getRoutePlanManager()
                    .routePlanToNavi(list,
                            1,
                            null, new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 8000:
                                            Intent intent = new Intent(getActivity(), BNNaviGuideActivity.class);
                                            startActivity(intent);
                                            break;
                                        case 1003:
                                            ToastUtils.showShort("算路失败");
                                            break;
                                    }
                                }
                            });
        }
    }


    private void updateRouteResult() {
        // Removes the previous route first, so only one route is ever on the map. The new overlay
        // also becomes the map's marker click listener.
        if (this.overlay != null) this.overlay.removeFromMap();
        MyTransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaiduMap);
        this.overlay = overlay;
        //设置Marker覆盖物的点击事件
        mBaiduMap.setOnMarkerClickListener(overlay);
        this.overlay.setData(mRouteLine);
        this.overlay.addToMap();
        // Fits the map view to the whole selected route, keeping 100 or 500 pixels of padding from
        // the map's edges.
        this.overlay.zoomToSpanPaddingBounds(100, 500, 100, 500);

    }

    @Override
    public void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the search object before the map is cleared and the MapView is destroyed.
        // mBaiduMap and bmapView are assumed to have been set in initView.
        if (mSearch != null) mSearch.destroy();
        mBaiduMap.clear();
        bmapView.onDestroy();
    }

    /**
     * Draws a walking route with the app's own start and end icons in place of the overlay's
     * defaults.
     */
    private static class MyTransitRouteOverlay extends WalkingRouteOverlay {
        private MyTransitRouteOverlay(BaiduMap baiduMap) {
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

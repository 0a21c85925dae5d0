/*
 * Plans a cycling route between the start and end points held statically on RoutePlanActivity,
 * lists the returned routes in a grid, and draws the selected one. onLazyLoad, or listener for a
 * repeated search, sends a biking search. onGetBikingRouteResult fills the grid and draws the
 * first route, and a grid tap redraws the map with another route. The go-here button asks the
 * navigation SDK to plan from the drawn route's start to its end and opens BNNaviGuideActivity
 * when planning succeeds. onDestroy releases the search, clears the map and destroys the MapView.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.dorridex.pkg.utils.ToastUtils;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.RoutePlanActivity;
import com.ixlevik.myapplication.adapter.RouteLineAdapter;
import com.ixlevik.myapplication.fragment.BaseFragment;
import com.ixlevik.myapplication.overlayutil.BikingRouteOverlay;
import com.ixlevik.myapplication.views.CustomGridView;

import java.util.ArrayList;
import java.util.List;

/**
 *   骑车路线规划
 */
public class BikingRoutePlanFragment
        extends BaseFragment
        implements OnGetRoutePlanResultListener, AdapterView.OnItemClickListener, View.OnClickListener  {

    private MapView bmapView = null;  // 地图控件
    private CustomGridView gv_routes = null;
    private TextView tv_go_here = null;

    /**
     * Read from the arguments in onCreateView and passed unchanged to RouteLineAdapter; it stays 0
     * when no arguments are set.
     */
    private int routeType;//0公交1骑车2驾车3步行

    private BaiduMap mBaiduMap = null;  // baiduMap
    private RoutePlanSearch mSearch = null;    // 搜索模块，也可去掉地图模块独立使用
    /**
     * Route currently drawn; it also supplies the start and end coordinates for navigation, and
     * stays null until a search succeeds.
     */
    private BikingRouteLine mRouteLine=null;

    private ConstraintLayout ly_bottom_overlay;
    private RouteLineAdapter<BikingRouteLine> adapter = null;
    private List<BikingRouteLine> routeLineList=null;
    /**
     * At most one overlay is kept; it is removed from the map before a replacement is drawn.
     */
    private BikingRouteOverlay overlay=null;

    /**
     * Initial camera target; setMapStatus sets only the target, so the zoom level is left as it
     * was.
     */
    private LatLng GEO_OLYMPIC_SPORTS_CENTER = new LatLng(34.223,108.952);
    /**
     * 获取实例对象
     *
     * @param routeType
     * @return
     */
    public static BikingRoutePlanFragment newInstance(int routeType) {
        Bundle bundle = new Bundle();
        BikingRoutePlanFragment fragment = new BikingRoutePlanFragment();
        // Stored under the same "routeType" key that onCreateView reads back.
        bundle.putInt("routeType", routeType);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            routeType = getArguments().getInt("routeType");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    protected int setLayoutId() {
        return R.layout.fragment_biking_route_plan;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void initView(View view) {
        bmapView=(MapView) view.findViewById(R.id.bmapView);
        ly_bottom_overlay = (ConstraintLayout) view.findViewById(R.id.ly_bottom_overlay);
        gv_routes = (CustomGridView) view.findViewById(R.id.gv_routes);
        tv_go_here = (TextView) view.findViewById(R.id.tv_go_here);

        // mBaiduMap must be set here before setMapStatus and any overlay use it; the bottom panel
        // stays hidden until a search succeeds.
        mBaiduMap = bmapView.getMap();
        routeLineList = new ArrayList<>();
        gv_routes.setOnItemClickListener(this);
        tv_go_here.setOnClickListener(this);
        ly_bottom_overlay.setVisibility(View.GONE);

        setMapStatus();
    }

    /**
     * 设置地图初始状态
     */
    private void setMapStatus() {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target( GEO_OLYMPIC_SPORTS_CENTER);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //开启地图缩放控件
        bmapView.showZoomControls(true);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onLazyLoad() {
        // A new search instance is created on each lazy load; the search is sent only when both
        // endpoints are set, otherwise the map stays empty.
        initSearchRoute();
        if (RoutePlanActivity.planNodeStart != null &&
                RoutePlanActivity.planNodeEnd != null) {
            PlanNode stNode = PlanNode.withLocation(RoutePlanActivity.planNodeStart);
            PlanNode enNode = PlanNode.withLocation(RoutePlanActivity.planNodeEnd);
            mSearch.bikingSearch(new BikingRoutePlanOption()
                    .from(stNode).to(enNode));//发起检索
        }
    }

    /**
     * 检索初始化
     */
    private void initSearchRoute() {
        // Results arrive through this fragment's listener methods, and only the biking callback
        // acts on them.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
    }


    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }


    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        //获取骑行路线规划结果
        if (result != null &&
                result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            ToastUtils.showShort("起终点或途经点地址有岐义，通过result.getSuggestAddrInfo()接口获取建议查询信息");
            return;
        }

        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.showShort("抱歉，未找到结果");
            //未找到相关结果
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            ly_bottom_overlay.setVisibility(View.VISIBLE);
            //构建Adapter
            routeLineList = result.getRouteLines();
            if (routeLineList != null && routeLineList.size() > 0) {
                int size = routeLineList.size();
                // The column count comes from the number of routes: divisible by 3 gives 3
                // columns, otherwise divisible by 2 gives 2, otherwise 1. For example, 6 routes
                // give 3 columns, 4 give 2 and 5 give 1; a single route leaves the grid's current
                // column count.
                if (size != 1) {
                    if (size % 3 == 0) {
                        gv_routes.setNumColumns(3);
                    } else if (size % 2 == 0) {
                        gv_routes.setNumColumns(2);
                    } else {
                        gv_routes.setNumColumns(1);
                    }
                }
                adapter = new RouteLineAdapter(getActivity(), routeType, routeLineList);
                gv_routes.setAdapter(adapter);
                // The previous overlay is removed so that repeated searches do not stack routes on
                // the map.
                if (overlay != null) {
                    overlay.removeFromMap();
                }
                //实例化路线覆盖物
                mRouteLine = routeLineList.get(0);
                updateRouteResult();
            }
        }
    }

    /**
     * 更新routeResult
     */
    private void updateRouteResult() {
         // A new overlay is built for each route and registered as the marker click listener, so
         // its marker handling replaces the previous overlay's; the final call zooms the map to
         // fit the route within the given padding.
         overlay = new MyTransitRouteOverlay(mBaiduMap);
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(mRouteLine);
        overlay.addToMap();
        overlay.zoomToSpanPaddingBounds(100, 500, 100, 500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes routeLineList, the same list the adapter displays.
        if (routeLineList != null && routeLineList.size() > 0) {
            //更新地图覆盖物
            if (overlay != null) {
                overlay.removeFromMap();
            }
            mRouteLine = routeLineList.get(position);
            updateRouteResult();
        }
    }

    /**
     * Public entry point for a new search with the current endpoints; unlike onLazyLoad, it reuses
     * an existing search instance and creates one only if none exists yet.
     */
    public void listener() {
        if (RoutePlanActivity.planNodeStart != null &&
                RoutePlanActivity.planNodeEnd != null) {
            PlanNode stNode = PlanNode.withLocation(RoutePlanActivity.planNodeStart);
            PlanNode enNode = PlanNode.withLocation(RoutePlanActivity.planNodeEnd);

            if (mSearch == null) {
                initSearchRoute();
            }
            mSearch.bikingSearch(new BikingRoutePlanOption()
                    .from(stNode).to(enNode));//发起检索
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_here://开始导航
                // Until a route has been drawn, tapping the button does nothing.
                if (mRouteLine != null) {
                    BNRoutePlanNode startNode = new BNRoutePlanNode.Builder()
                            .latitude(mRouteLine.getStarting().getLocation().latitude)
                            .longitude(mRouteLine.getStarting().getLocation().longitude)
                            .build();
                    BNRoutePlanNode endNode = new BNRoutePlanNode.Builder()
                            .latitude(mRouteLine.getTerminal().getLocation().latitude)
                            .longitude(mRouteLine.getTerminal().getLocation().longitude)
                            .build();
                    // The node list is in order: start first, then end.
                    List<BNRoutePlanNode> sNodeList = new ArrayList<>();
                    sNodeList.add(startNode);
                    sNodeList.add(endNode);

                    // The handler runs on the main looper, so startActivity and the toast happen
                    // on the UI thread; message codes other than the two handled are ignored.
                    BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(
                            sNodeList,
                            1,
                            null,
                            new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 8000://算路成功
                                            Intent intent = new Intent(getActivity(), BNNaviGuideActivity.class);
                                            startActivity(intent);
                                            break;
                                        case 1003://算路失败
                                            ToastUtils.showShort("算路失败");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                    );


                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView's pause and resume follow the fragment's.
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
        // The search is null if neither onLazyLoad nor listener has run.
        if (mSearch != null) {
            mSearch.destroy();
        }
        mBaiduMap.clear();
        bmapView.onDestroy();
    }


    /**
     * Being static, this class holds no reference to the fragment; it only swaps the start and end
     * icons for drawable resources.
     */
    private static class MyTransitRouteOverlay extends BikingRouteOverlay {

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

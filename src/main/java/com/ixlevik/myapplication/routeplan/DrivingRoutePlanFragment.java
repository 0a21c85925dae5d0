/*
 * Shows driving routes between the start and end points held in RoutePlanActivity's static fields
 * on a Baidu map, and hands the chosen route to turn-by-turn navigation. onLazyLoad or listener
 * sends a driving search, and onGetDrivingRouteResult receives the answer. That callback fills the
 * route grid, selects the first route and draws it through updateRouteResult. A grid tap redraws
 * whichever route was picked, and the tv_go_here button passes that route's endpoints to the
 * navigation SDK. mRouteLine, routeLineList and overlay are shared across these steps, and the
 * result callback uses views bound in initView.
 */
package com.ixlevik.myapplication.routeplan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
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
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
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
import com.ixlevik.myapplication.overlayutil.DrivingRouteOverlay;
import com.ixlevik.myapplication.views.CustomGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路径规划
 */
public class DrivingRoutePlanFragment extends BaseFragment implements OnGetRoutePlanResultListener, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Read from the "routeType" argument in onCreateView and passed to each RouteLineAdapter;
     * stays 0 when no arguments were set.
     */
    private int routeType;
    private MapView bmapView = null;
    private CustomGridView gv_routes = null;
    private TextView tv_go_here = null;

    private ConstraintLayout ly_bottom_overlay;

    private BaiduMap mBaiduMap = null;
    private RoutePlanSearch mSearch = null;
    /**
     * The route currently drawn and used by the navigation button; null until the first non-empty
     * search result.
     */
    private DrivingRouteLine mRouteLine = null;
    private RouteLineAdapter<DrivingRouteLine> adapter = null;
    private List<DrivingRouteLine> routeLineList = null;

    /**
     * The overlay currently on the map, kept so it can be removed before another route is drawn.
     */
    private DrivingRoutePlanFragment.MyDrivingRouteOverlay overlay = null;
    private String authinfo = null;
    private boolean hasInitSuccess = false;
    /**
     * 默认地图中心点奥体中心
     */
    private LatLng GEO_OLYMPIC_SPORTS_CENTER = new LatLng(34.223, 108.952);


    /**
     * The type is stored in the arguments Bundle so onCreateView can read it back.
     */
    public static DrivingRoutePlanFragment newInstance(int type) {

        Bundle args = new Bundle();
        DrivingRoutePlanFragment fragment = new DrivingRoutePlanFragment();
        args.putInt("routeType", type);
        fragment.setArguments(args);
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
    protected void initView(View view) {
        bmapView = view.findViewById(R.id.bmapView);

        ly_bottom_overlay = view.findViewById(R.id.ly_bottom_overlay);
        gv_routes = view.findViewById(R.id.gv_routes);
        tv_go_here = view.findViewById(R.id.tv_go_here);
        mBaiduMap = bmapView.getMap();

        routeLineList = new ArrayList<>();
        gv_routes.setOnItemClickListener(this);
        tv_go_here.setOnClickListener(this);

        // Stays hidden until a search returns at least one route.
        ly_bottom_overlay.setVisibility(View.GONE);

        setMapStatus();

    }

    /**
     * Centers the map on the fixed default point and shows the zoom buttons; the null check
     * re-reads the map if mBaiduMap has not been set yet.
     */
    private void setMapStatus() {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(GEO_OLYMPIC_SPORTS_CENTER);
        if (mBaiduMap == null) {
            mBaiduMap = bmapView.getMap();
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        bmapView.showZoomControls(true);
    }

    /**
     * Registers this fragment for results, then searches only when both static points are set;
     * otherwise nothing is drawn until listener is called.
     */
    @Override
    public void onLazyLoad() {
        initSearchRoute();
        if (RoutePlanActivity.planNodeStart != null && RoutePlanActivity.planNodeEnd != null) {
            PlanNode sNode = PlanNode.withLocation(RoutePlanActivity.planNodeStart);
            PlanNode eNode = PlanNode.withLocation(RoutePlanActivity.planNodeEnd);
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(sNode)
                    .to(eNode));
            Log.i("DrivingRoute", "onLazyLoad");
        }
    }

    private void initSearchRoute() {
        // Reuses an existing search object, so repeated lazy loads do not create new ones, while
        // the result listener is set again on each call.
        if (mSearch == null) {
            mSearch = RoutePlanSearch.newInstance();
        }
        mSearch.setOnGetRoutePlanResultListener(this);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_biking_route_plan;
    }


    @Override
    protected void onFragmentResume() {
        Log.i("DrivingRoutet", "onFragmentResume");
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
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or an empty route list is ignored, leaving any earlier routes, grid and
        // overlay as they were.
        if (result != null && result.getRouteLines() != null && result.getRouteLines().size() > 0) {
            ly_bottom_overlay.setVisibility(View.VISIBLE);
            this.routeLineList = result.getRouteLines();
            int listSize = routeLineList.size();

            // Columns follow the route count: 6 routes give 6 % 3 == 0, so 3 columns; 4 gives 2
            // columns; 5 gives 1 column; a single route keeps the column count already set on the
            // grid.
            if (listSize != 1) {
                if (listSize % 3 == 0) {
                    gv_routes.setNumColumns(3);
                } else if (listSize % 2 == 0) {
                    gv_routes.setNumColumns(2);
                } else {
                    gv_routes.setNumColumns(1);
                }
            }

            // The old route drawing is removed first; otherwise it would stay on the map beside
            // the new one.
            if (this.overlay != null) {
                overlay.removeFromMap();
            }

            // A fresh adapter is built for every result, and index 0 is marked selected to match
            // the route drawn below.
            adapter = new RouteLineAdapter<DrivingRouteLine>(getActivity(), routeType, routeLineList);
            gv_routes.setAdapter(adapter);
            adapter.setSelectedPosition(0);

            // 处理搜索结果
            mRouteLine = routeLineList.get(0);
            updateRouteResult();
        }


    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Builds a new overlay for mRouteLine, makes it handle marker taps, draws it and fits the
     * camera with padding values 100 and 500. Callers remove the previous overlay first.
     */
    private void updateRouteResult() {
        this.overlay = new DrivingRoutePlanFragment.MyDrivingRouteOverlay(this.mBaiduMap);
        this.mBaiduMap.setOnMarkerClickListener(this.overlay);
        this.overlay.setData(this.mRouteLine);
        this.overlay.addToMap();
        this.overlay.zoomToSpanPaddingBounds(100, 500, 100, 500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the grid backed by this same list, so it indexes a route shown
        // to the user.
        if (this.routeLineList != null && this.routeLineList.size() > 0) {
            adapter.setSelectedPosition(position);
            this.mRouteLine = this.routeLineList.get(position);
            if (this.overlay != null) {
                overlay.removeFromMap();
            }
            updateRouteResult();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go_here) {
            // Ignored until a route has been chosen.
            if (mRouteLine == null) {
                return;
            }

            // Navigation needs both endpoints; if either node or its location is missing, a toast
            // is shown instead of planning.
            List<BNRoutePlanNode> mNodeLists = new ArrayList<BNRoutePlanNode>();
            RouteNode mStartpoint = mRouteLine.getStarting();
            BNRoutePlanNode startPoint = null;
            if (mStartpoint != null) {
                LatLng location1 = mStartpoint.getLocation();
                if (location1 != null) {
                    double latitude = location1.latitude;
                    double longitude = location1.longitude;
                    startPoint = new BNRoutePlanNode.Builder()
                            .latitude(latitude)
                            .longitude(longitude)
                            .build();
                }
            }

            BNRoutePlanNode endPoint = null;
            RouteNode mEndPoint = mRouteLine.getTerminal();
            if (mEndPoint != null) {
                LatLng locationEnd = mEndPoint.getLocation();
                if (locationEnd != null) {
                    double latitude = locationEnd.latitude;
                    double longitude = locationEnd.longitude;
                    endPoint = new BNRoutePlanNode.Builder()
                            .latitude(latitude)
                            .longitude(longitude)
                            .build();
                }
            }

            if (startPoint != null && endPoint != null) {
                mNodeLists.add(startPoint);
                mNodeLists.add(endPoint);
                // The handler is bound to the main looper, so the toast and activity launch in
                // handleMessage run on the UI thread.
                BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(mNodeLists, 1, null, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Message codes other than the two handled here are ignored.
                        switch (msg.what) {
                            // 算路失败
                            case 1003:
                                ToastUtils.showShort("算路失败");
                                break;
                            // 开始导航
                            case 8000:
                                Intent intent = new Intent(getActivity(), BNNaviGuideActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                });

            } else {
                ToastUtils.showShortSafe("起终点信息不能为空！");
            }


        }
    }

    /**
     * Draws a driving route like its parent but swaps the start and end markers for the app's own
     * icons.
     */
    private static class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        private MyDrivingRouteOverlay(BaiduMap baiduMap) {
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

    /**
     * 按当前起终点重新搜索驾车路线
     **/
    public void listener() {
        // Does nothing when either point is missing; the answer arrives through
        // onGetDrivingRouteResult, the same path as the lazy-load search.
        if (RoutePlanActivity.planNodeStart != null && RoutePlanActivity.planNodeEnd != null) {
            Log.i("huaxiang-guihua", "listener RoutePlanActivity.planNodeStart " + RoutePlanActivity.planNodeStart);
            Log.i("huaxiang-guihua", "listener RoutePlanActivity.planNodeEnd " + RoutePlanActivity.planNodeEnd);
            PlanNode sNode = PlanNode.withLocation(RoutePlanActivity.planNodeStart);
            PlanNode eNode = PlanNode.withLocation(RoutePlanActivity.planNodeEnd);
            if (mSearch == null) {
                initSearchRoute();
            }

            mSearch.drivingSearch(new DrivingRoutePlanOption()
                    .from(sNode)
                    .to(eNode));
        }
    }

    @Override
    public void initImmersionBar() {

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
        if (mSearch != null) {
            mSearch.destroy();
        }
        mBaiduMap.clear();

        bmapView.onDestroy();
    }
}

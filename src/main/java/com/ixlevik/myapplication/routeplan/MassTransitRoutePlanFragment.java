/*
 * Searches for mass-transit routes, which can mix intercity trips, flights, buses and subways,
 * between the start and end points held in RoutePlanActivity's static fields, and lists the
 * results. onLazyLoad or listener sends the request. onGetMassTransitRouteResult shows a toast for
 * an ambiguous address or no result; on success it hides the map and bottom panel, shows the list,
 * and rebuilds the list adapter over the returned routes. Tapping a list row or the tv_go_here
 * button opens RouteDetailActivity with the chosen route, routeType and
 * RoutePlanActivity.endAddress as extras.
 */
package com.ixlevik.myapplication.routeplan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.RoutePlanActivity;
import com.ixlevik.myapplication.adapter.MassTransRouteLineAdapter;
import com.ixlevik.myapplication.fragment.BaseFragment;
import com.ixlevik.myapplication.overlayutil.MassTransitRouteOverlay;
import com.ixlevik.myapplication.views.CustomGridView;

import java.util.List;

/**
 * 综合交通（跨城、飞机、公交、地铁等）
 */

public class MassTransitRoutePlanFragment extends BaseFragment implements OnGetRoutePlanResultListener, AdapterView.OnItemClickListener, View.OnClickListener {
    private int routeType;
    /**
     * Filled from the "endAddress" argument in onCreateView.
     */
    private String endAddress;
    private MapView bmapView = null;
    private ListView lv_route_plan = null;
    private CustomGridView gv_routes = null;
    private TextView tv_go_here = null;

    private ConstraintLayout ly_bottom_overlay;

    private BaiduMap mBaiduMap = null;
    private RoutePlanSearch mSearch = null;
    private MassTransitRouteLine mRouteLine = null;
    private MassTransRouteLineAdapter<MassTransitRouteLine> adapter = null;
    /**
     * Null until the first successful search; the list adapter is built over whatever this field
     * holds when initRouteOverViewData runs.
     */
    private List<MassTransitRouteLine> routeLineList = null;

    private MassTransitRoutePlanFragment.MyMassTransitRouteOverlay overlay = null;

    /**
     * 默认地图中心点奥体中心
     */
    private LatLng GEO_OLYMPIC_SPORTS_CENTER = new LatLng(34.223, 108.952);


    /**
     * Both values are stored in the arguments Bundle and read back in onCreateView.
     */
    public static MassTransitRoutePlanFragment newInstance(int type, String endAddr) {

        Bundle args = new Bundle();
        MassTransitRoutePlanFragment fragment = new MassTransitRoutePlanFragment();
        args.putInt("routeType", type);
        args.putString("endAddress", endAddr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            routeType = getArguments().getInt("routeType");
            endAddress = getArguments().getString("endAddress");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        bmapView = view.findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();

        lv_route_plan = view.findViewById(R.id.lv_route_plan);
        lv_route_plan.setOnItemClickListener(this);
        ly_bottom_overlay = view.findViewById(R.id.ly_bottom_overlay);
        gv_routes = view.findViewById(R.id.gv_routes);
        tv_go_here = view.findViewById(R.id.tv_go_here);
        tv_go_here.setOnClickListener(this);

        // The bottom panel starts hidden; routes are offered through the list view.
        ly_bottom_overlay.setVisibility(View.GONE);
        // Sets up the list adapter before any search, while routeLineList is still null.
        initRouteOverViewData();
        setMapStatus();

    }

    /**
     * Centers the map on the fixed default point and shows the zoom buttons.
     */
    private void setMapStatus() {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(GEO_OLYMPIC_SPORTS_CENTER);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        bmapView.showZoomControls(true);
    }

    @Override
    public void onLazyLoad() {
        // initSearchRoute creates a new RoutePlanSearch on each call and registers this fragment
        // before the request is sent.
        initSearchRoute();
        Log.i("MassTransitRoute", "onLazyLoad");
        if (RoutePlanActivity.planNodeStart != null && RoutePlanActivity.planNodeEnd != null) {
            PlanNode sNode = PlanNode.withLocation(RoutePlanActivity.planNodeStart);
            PlanNode eNode = PlanNode.withLocation(RoutePlanActivity.planNodeEnd);
            mSearch.masstransitSearch((new MassTransitRoutePlanOption())
                    .from(sNode)
                    .to(eNode));
        }

    }

    private void initSearchRoute() {
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_transit_route_plan;
    }


    /**
     * Rebuilds the list adapter each time the fragment resumes, so the list shows the latest
     * stored routes.
     */
    @Override
    protected void onFragmentResume() {
        initRouteOverViewData();
    }

    /**
     * Called again after routeLineList is replaced, so the list picks up the new routes.
     */
    private void initRouteOverViewData() {
        adapter = new MassTransRouteLineAdapter<MassTransitRouteLine>(getActivity(), routeLineList);
        lv_route_plan.setAdapter(adapter);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        // The ambiguous-address case is checked first. A null result then falls into the not-found
        // toast. Any other error code leaves the screen unchanged.
        if (massTransitRouteResult != null && massTransitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            Toast.makeText(getActivity(), "起终点或途经点地址有岐义，通过result.getSuggestAddrInfo()接口获取建议查询信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (massTransitRouteResult == null || massTransitRouteResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (massTransitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // On success the screen switches from the map and bottom panel to the route list.
            ly_bottom_overlay.setVisibility(View.GONE);
            bmapView.setVisibility(View.GONE);
            lv_route_plan.setVisibility(View.VISIBLE);

            // Empties the previous result's list before the field is pointed at the new one.
            if (routeLineList != null) {
                routeLineList.clear();
            }
            this.routeLineList = massTransitRouteResult.getRouteLines();
            initRouteOverViewData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // Nothing happens before a successful search has stored routes.
        if (routeLineList == null) {
            return;
        }
        if (routeLineList.size() > 0) {
            this.mRouteLine = this.routeLineList.get(position);
        }
        // The map is made visible again, and the detail screen is opened only when a route was
        // found at the tapped position.
        ly_bottom_overlay.setVisibility(View.GONE);
        bmapView.setVisibility(View.VISIBLE);
        lv_route_plan.setVisibility(View.VISIBLE);
        this.mRouteLine = this.routeLineList.get(position);
        if (this.mRouteLine != null) {
            Intent intent = new Intent(getActivity(), RouteDetailActivity.class);
            intent.putExtra("route_plan_result", mRouteLine);
            intent.putExtra("route_plan_type", routeType);
            intent.putExtra("endAddress", RoutePlanActivity.endAddress);
            startActivity(intent);
        }
    }

    /**
     * Draws mRouteLine with a new overlay held only in a local variable, makes it handle marker
     * taps, and fits the camera with padding values 100 and 500.
     */
    private void updateRouteResult() {
        MassTransitRoutePlanFragment.MyMassTransitRouteOverlay overlay = new MassTransitRoutePlanFragment.MyMassTransitRouteOverlay(this.mBaiduMap);
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(this.mRouteLine);
        overlay.addToMap();
        overlay.zoomToSpanPaddingBounds(100, 500, 100, 500);
    }

    /**
     * Sends the same extras as a list tap for the last chosen route; nothing happens before a
     * route has been chosen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go_here) {
            if (mRouteLine == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), RouteDetailActivity.class);
            intent.putExtra("route_plan_result", mRouteLine);
            intent.putExtra("route_plan_type", routeType);
            intent.putExtra("endAddress", RoutePlanActivity.endAddress);
            startActivity(intent);
        }
    }

    /**
     * Draws a mass-transit route like its parent but uses the app's own start and end marker
     * icons.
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

    public void listener() {
        // Searches only when both points are set, creating the search object if onLazyLoad has not
        // made one; results arrive through onGetMassTransitRouteResult.
        if (RoutePlanActivity.planNodeStart != null && RoutePlanActivity.planNodeEnd != null) {
            Log.i("WalkingRoute", "planNodeStart=" + RoutePlanActivity.planNodeStart + ";planNodeEnd =" + RoutePlanActivity.planNodeEnd);
            PlanNode sNode = PlanNode.withLocation(RoutePlanActivity.planNodeStart);
            PlanNode eNode = PlanNode.withLocation(RoutePlanActivity.planNodeEnd);
            if (mSearch == null) {
                initSearchRoute();
            }
            mSearch.masstransitSearch(new MassTransitRoutePlanOption()
                    .from(sNode)
                    .to(eNode));
        }
    }

    @Override
    public void initImmersionBar() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}

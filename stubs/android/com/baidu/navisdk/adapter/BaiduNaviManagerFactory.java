// Stand-in for Baidu's car-navigation SDK (com.baidu.navisdk), which no registry serves: plans with the search stand-in's driving routes and shows them on a plain map.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.Routes;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The route plan manager plans a drive through the given nodes (Routes.driving, first route of each leg) and keeps
 * it; the route guide manager shows the kept drive: its length, time and first instruction over a map of it.
 */
public final class BaiduNaviManagerFactory {
    private static final int MSG_PLAN_SUCCESS = 8000;
    private static final int MSG_PLAN_FAILED = 1003;
    private static List<DrivingRouteLine> planned;

    private static final IBNRoutePlanManager ROUTE_PLAN = new IBNRoutePlanManager() {
        @Override
        public void routePlanToNavi(List<BNRoutePlanNode> nodes, int strategy, Bundle extras, Handler handler) {
            List<DrivingRouteLine> legs = new ArrayList<>();
            for (int i = 1; nodes != null && i < nodes.size(); i++) {
                BNRoutePlanNode a = nodes.get(i - 1), b = nodes.get(i);
                List<DrivingRouteLine> lines = a == null || b == null ? null
                        : Routes.driving(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
                if (lines == null || lines.isEmpty()) {
                    legs.clear();
                    break;
                }
                legs.add(lines.get(0));
            }
            if (!legs.isEmpty()) planned = legs;
            if (handler != null) handler.sendEmptyMessage(legs.isEmpty() ? MSG_PLAN_FAILED : MSG_PLAN_SUCCESS);
        }
    };

    private static final IBNRouteGuideManager ROUTE_GUIDE = new IBNRouteGuideManager() {
        private Activity host;

        // The config is ignored here, and the view is a fixed summary and map of the kept drive.
        // There is no live turn-by-turn guidance as in the SDK's guide view.
        @Override
        public View onCreate(Activity activity, BNGuideConfig config) {
            host = activity;
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            TextView panel = new TextView(activity);
            panel.setTextColor(Color.BLACK);
            panel.setTextSize(18);
            panel.setPadding(32, 48, 32, 32);
            root.addView(panel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            MapView mapView = new MapView(activity);
            root.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            if (planned == null) {
                panel.setText("没有可导航的路线");
                return root;
            }
            int distance = 0, duration = 0;
            List<LatLng> points = new ArrayList<>();
            for (DrivingRouteLine leg : planned) {
                distance += leg.getDistance();
                duration += leg.getDuration();
                for (RouteStep step : leg.getAllStep()) points.addAll(step.getWayPoints());
            }
            panel.setText(String.format("全程%.1f公里 约%d分钟\n%s", distance / 1000f, Math.max(1, duration / 60),
                    planned.get(0).getAllStep().get(0).getInstructions()));
            mapView.getMap().addOverlay(new PolylineOptions().points(points).width(12).color(0xFF1E88E5));
            mapView.getMap().addOverlay(new MarkerOptions().position(points.get(0)).title("起点"));
            mapView.getMap().addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).title("终点"));
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(points).build(), 80, 80, 80, 80));
            return root;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public void onBackPressed(boolean flag1, boolean flag2) {
            if (host != null) host.finish();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy(boolean quit) {
            host = null;
        }
    };

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE;
    }
}

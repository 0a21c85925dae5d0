/*
 * Turns a mass-transit route line, supplied through setData, into map overlay options. It adds a
 * station marker at each step's start, an end marker after the last step of each sub-route, start
 * and terminal markers, and one dotted, textured polyline through every waypoint. Marker clicks
 * are matched against mOverlayList and passed to onRouteNodeClick with the step index stored in
 * the marker's extra info. Subclasses can override the start and terminal icons, the texture list
 * and the click behaviour. Until setData is called, getOverlayOptions returns null.
 */
package com.ixlevik.myapplication.overlayutil;

import android.os.Bundle;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep.StepVehicleInfoType;

import java.util.ArrayList;
import java.util.List;

public class MassTransitRouteOverlay extends OverlayManager {

    /**
     * Route drawn by getOverlayOptions; while it is null no overlay options are produced.
     */
    private MassTransitRouteLine mRouteLine = null;
    
    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only markers held in this manager's mOverlayList forward clicks, and the method returns
        // true in every case, so the click is always consumed.
        for (Overlay mMarker : mOverlayList) {
            if (mMarker instanceof Marker && mMarker.equals(marker)) {
                if (marker.getExtraInfo() != null) {
                  // The "index" extra is the step's position within its own sub-route list, set in
                  // getOverlayOptions; end markers carry no extra info and are skipped here.
                  onRouteNodeClick(marker.getExtraInfo().getInt("index"));
                }
            }
        }
        return true;
    }

   /**
     * 覆写此方法以改变默认线路颜色
     */
    public int getLineColor() {
        return 0;
    }

    /**
     * 覆写此方法以自定义起点图标
     */
    public BitmapDescriptor getStartMarker() {
        // Returning null makes getOverlayOptions fall back to the Icon_start.png asset.
        return null;
    }

    /**
     * 覆写此方法以自定义终点图标
     */
    public BitmapDescriptor getTerminalMarker() {
        // Returning null makes getOverlayOptions fall back to the Icon_end.png asset.
        return null;
    }

    /**
     * 构造函数
     * 
     * @param baiduMap
     *            该路线所用的BaiduMap
     */
    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (mRouteLine == null) {
          return null;
        }
        
        List<OverlayOptions> overlayOptionses = new ArrayList<OverlayOptions>();
        
        // getNewSteps is a list of lists: the outer loop walks sub-routes, the inner loop walks
        // the steps within one sub-route.
        if (mRouteLine.getNewSteps() != null) {
          List<TransitStep> entire = null;
          TransitStep stepOne;
          Bundle b = null;
          
          for (int i = 0; i < mRouteLine.getNewSteps().size(); i++) {
            entire = mRouteLine.getNewSteps().get(i);
            for (int j = 0; j < entire.size(); j++) {
              stepOne = entire.get(j);
          
              // A fresh Bundle per marker keeps each index separate; j restarts at 0 for every
              // sub-route, so the second step of any sub-route gets index 1.
              b = new Bundle();
              b.putInt("index", j);
              
              if (stepOne.getStartLocation() != null) {
                overlayOptionses.add(new MarkerOptions()
                  .position(stepOne.getStartLocation())
                  .anchor(0.5f, 0.5f).zIndex(10).extraInfo(b)
                  .icon(getIconForStep(stepOne)));
              }
              // Only the last step of each sub-route adds an end marker; it reuses that step's
              // icon and has no extra info.
              if (j == entire.size() - 1 && stepOne.getEndLocation() != null) {
                overlayOptionses.add(new MarkerOptions()
                  .position(stepOne.getEndLocation())
                  .anchor(0.5f, 0.5f).zIndex(10)
                  .icon(getIconForStep(stepOne)));
              }
          
            }
          }
        }
        
        // Start and terminal markers share zIndex 10 with the station markers, so they sit above
        // the polyline at zIndex 0.
        if (mRouteLine.getStarting() != null) {
            overlayOptionses.add(new MarkerOptions()
              .position(mRouteLine.getStarting().getLocation())
              .icon(getStartMarker() != null ? getStartMarker()
                  : BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png"))
              .zIndex(10));
        }
        if (mRouteLine.getTerminal() != null) {
            overlayOptionses.add(new MarkerOptions()
              .position(mRouteLine.getTerminal().getLocation())
              .icon(getTerminalMarker() != null ? getTerminalMarker()
                  : BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png"))
              .zIndex(10));
        }
        
        // All waypoints are concatenated into one polyline, and textureIndex gets one entry per
        // point: 0 picks the first texture for vehicle steps, 1 the second for walking. For
        // example, a bus step with 3 points followed by a walk with 2 gives [0,0,0,1,1].
        if (mRouteLine.getNewSteps() != null && mRouteLine.getNewSteps().size() > 0) {
            List<TransitStep> allStep = null;
            TransitStep singleStep = null;
            List<Integer> index = new ArrayList<Integer>();
            List<LatLng> latlngs = new ArrayList<LatLng>();
            for (int i = 0; i < mRouteLine.getNewSteps().size(); i++) {
              allStep = mRouteLine.getNewSteps().get(i);
              for (int j = 0; j < allStep.size(); j++) {
                singleStep = allStep.get(j);
                // Steps without waypoints add neither points nor indices, which keeps both lists
                // the same length.
                if (singleStep.getWayPoints() == null) {
                  continue;
                }
                for (int k = 0; k < singleStep.getWayPoints().size(); k++) {
                  if (singleStep.getVehileType() != StepVehicleInfoType.ESTEP_WALK) {
                    index.add(0);
                  } else {
                    index.add(1);
                  }
                }
                latlngs.addAll(singleStep.getWayPoints());
              }
            }
            overlayOptionses.add(new PolylineOptions()
              .points(latlngs)
              .width(15)
              .dottedLine(true)
              .customTextureList(getCustomTextureList())
              .textureIndex(index).zIndex(0));
        }
        return overlayOptionses;
    }

    private BitmapDescriptor getIconForStep(TransitStep step) {
      	
      	// For bus steps, bus info type 1 selects the subway icon and any other type the bus icon;
      	// vehicle types not listed fall through and return null.
      	switch (step.getVehileType()) {
	        case ESTEP_BUS:
	          if (step.getBusInfo().getType() == 1) {
	            return BitmapDescriptorFactory
	                .fromAssetWithDpi("Icon_subway_station.png");	                
	          } else {
	            return BitmapDescriptorFactory
	                .fromAssetWithDpi("Icon_bus_station.png");	                
	          }
	        case ESTEP_WALK:
	          return BitmapDescriptorFactory
	                .fromAssetWithDpi("Icon_walk_route.png");	                
	        case ESTEP_TRAIN:
	          return BitmapDescriptorFactory
	                .fromAssetWithDpi("Icon_train_station.png");	                
	        case ESTEP_COACH:
	          return BitmapDescriptorFactory
	                .fromAssetWithDpi("Icon_coach_station.png");	                
	        case ESTEP_PLANE:
		      return BitmapDescriptorFactory
		            .fromAssetWithDpi("Icon_plane_station.png");	                
	        case ESTEP_DRIVING:
		      return BitmapDescriptorFactory
		            .fromAssetWithDpi("Icon_driving_station.png");	                	
	        default:
      }

      return null;
    }

    /**
     * 设置路线数据
     * 
     * @param routeOverlay
     *            路线数据
     */
    public void setData(MassTransitRouteLine routeOverlay) {
        // Only stores the route; it takes effect the next time getOverlayOptions runs.
        this.mRouteLine = routeOverlay;
    }

    /**
     * 覆写此方法设置起终点图标之间 路线上的自定义图标
     */
    public List<BitmapDescriptor> getCustomTextureList() {
    	// List order matters: textureIndex value 0 refers to the first entry and 1 to the second,
    	// so an override should keep both positions meaningful.
    	List<BitmapDescriptor> bList = new ArrayList<BitmapDescriptor>();
    	bList.add(BitmapDescriptorFactory.fromAsset("Icon_road_blue_arrow.png"));
    	bList.add(BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png"));
    	return bList;
    }

    /**
     * 覆写此方法以改变默认点击行为
     * 
     * @param i
     *            被点击的route node
     * @return 是否继续执行该点击的默认处理
     */
    public boolean onRouteNodeClick(int i) {
    	// Looks up step i in getAllStep only to log the click; it returns false whether or not the
    	// step exists.
    	if (mRouteLine.getAllStep() != null &&
    		  mRouteLine.getAllStep().get(i) != null) {
        Log.i("baidumapsdk", "MassTransitRouteOverlay onRouteNodeClick");
    	}
    	return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
      // Polyline clicks are not handled and are reported as not consumed.
      return false;
    }

}

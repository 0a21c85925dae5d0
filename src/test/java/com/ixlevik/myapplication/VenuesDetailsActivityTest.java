/*
 * Opens a venue's detail screen with its title, coordinate and id as extras. It then checks the
 * map marker, the nearby places and the overview tab, which leads to route planning. AccountServer
 * is reset at the start of each test. @Config fixes the screen at 360×640 dp xhdpi, so layouts are
 * measured at the same size each run.
 */
package com.ixlevik.myapplication;

import android.app.Application;
import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.dorridex.user.auth.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A venue's map, nearby and overview tabs (W content/get, the stand-in's search), and the way there. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VenuesDetailsActivityTest {

    @Test
    public void mapNearbyAndOverviewTabs() {
        AccountServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = AppHost.open(new Intent(app, VenuesDetailsActivity.class)
                .putExtra("title", "陕西省体育场").putExtra("coordinate", "108.953,34.233").putExtra("id", "20101"));
        AccountServer.await(host, () -> HomeTesting.has(host, "西安市雁塔区长安北路15号"));
        Marker marker = null;
        for (Overlay o : ((MapView) host.top().findViewById(R.id.bmapView)).getMap().getOverlays()) {
            // Keeps the last Marker found among the overlays; other overlay kinds leave the
            // previous value in place.
            marker = o instanceof Marker ? (Marker) o : marker;
        }
        assertEquals(34.233, marker.getPosition().latitude, 1e-6);
        assertTrue(HomeTesting.has(host, "4.12km"));

        VenuesTesting.drawn(host.tap("场馆附近"));
        AccountServer.await(host, () -> HomeTesting.has(host, "陕西历史博物馆"));
        host.tap("陕西历史博物馆");
        assertTrue(host.top() instanceof GoOutActivity);
        // Tapping a nearby place hands its PoiDetailInfo to GoOutActivity as the "poi" extra.
        assertEquals("陕西历史博物馆", ((PoiDetailInfo) host.top().getIntent().getParcelableExtra("poi")).getName());
    }

    @Test
    public void overviewShowsDetailsAndPlansTheRoute() {
        AccountServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = AppHost.open(new Intent(app, VenuesDetailsActivity.class)
                .putExtra("title", "陕西省体育场").putExtra("coordinate", "108.953,34.233").putExtra("id", "20101"));
        AccountServer.await(host, () -> HomeTesting.has(host, "场馆概况"));
        VenuesTesting.drawn(host.tap("场馆概况"));
        AccountServer.await(host, () -> HomeTesting.has(host, "开放时间：06:00-22:00") && HomeTesting.has(host, "足球"));
        assertTrue(HomeTesting.has(host, "雁塔区长安北路15号"));
        // The distance row starts route planning with the venue as the end point and its title as
        // the end address.
        host.tap("venues_overview_ly_venues_distance");
        assertTrue(host.top() instanceof RoutePlanActivity);
        // The planner's static end is the coordinate text read back as latitude 34.233 and
        // longitude 108.953.
        assertEquals(new LatLng(34.233, 108.953).toString(), RoutePlanActivity.planNodeEnd.toString());
        assertEquals("陕西省体育场", RoutePlanActivity.endAddress);
    }
}

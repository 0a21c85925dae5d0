/*
 * Opens the venues map screen and checks the venue data along several paths: the venues are stored
 * through DBManager, drawn as map markers, grouped under area headings, searchable through
 * et_search and filterable by sport. setUp resets AccountServer and grants location through
 * VenuesTesting before each test. The second test turns GPS off on the shadow LocationManager to
 * reach the prompt that asks for the settings. Markers are counted by scanning the map's overlays.
 */
package com.ixlevik.myapplication;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.dorridex.user.auth.AccountServer;
import com.ixlevik.myapplication.dbmanager.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The venues (W content/list) are stored, marked on the map, grouped by area, searched by title and filtered by sport. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NationalGamesVenuesActivityTest {
    /**
     * Application context, taken again in setUp for each test.
     */
    private Application app;

    @Before
    public void setUp() {
        // Clears server state so each test's venue load starts from the same data.
        AccountServer.reset();
        app = RuntimeEnvironment.getApplication();
        VenuesTesting.allowLocation();
    }

    @Test
    public void venuesMarkedGroupedSearchedAndFiltered() {
        AppHost host = AppHost.open(new Intent(app, NationalGamesVenuesActivity.class));
        NationalGamesVenuesActivity screen = (NationalGamesVenuesActivity) host.top();
        // Seven markers means the venue list has arrived and been drawn; the database checks below
        // rely on that load having finished.
        AccountServer.await(host, () -> markers(screen) == 7);
        assertEquals(7, DBManager.getInstance(screen).queryVenuesList().size());
        // The seven stored venues fall into three areas.
        assertEquals(3, DBManager.getInstance(screen).queryVenuesAreaList().size());
        assertTrue(HomeTesting.has(host, "西安赛区·城区"));

        host.type("et_search", "奥体");
        assertTrue(HomeTesting.has(host, "西安奥体中心游泳跳水馆"));
        host.tap("西安奥体中心游泳跳水馆");
        assertTrue(host.top() instanceof VenuesDetailsActivity);
        // The detail screen receives the coordinate as "longitude,latitude" text and the id as a
        // string.
        assertEquals("109.042,34.3815", host.top().getIntent().getStringExtra("coordinate"));
        assertEquals("20003", host.top().getIntent().getStringExtra("id"));
        host.back();

        // Picking a sport in the filter keeps this screen on top, shows the sport as the condition
        // and cuts the markers from 7 to 2.
        host.tap("筛选").tap("足球");
        assertEquals(screen, host.top());
        assertEquals("足球", ((TextView) screen.findViewById(R.id.tv_condition_selections)).getText().toString());
        assertEquals(2, markers(screen));
    }

    @Test
    public void gpsOffAsksForTheSettingsAndCancelCloses() {
        // With the GPS provider off, the screen asks for the settings, and 取消 finishes the
        // activity.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AppHost host = AppHost.open(new Intent(app, NationalGamesVenuesActivity.class));
        NationalGamesVenuesActivity screen = (NationalGamesVenuesActivity) host.top();
        host.tap("取消");
        assertTrue(screen.isFinishing());
    }

    private static int markers(NationalGamesVenuesActivity screen) {
        int n = 0;
        // Only Marker overlays are counted; any other overlay kind adds 0.
        for (Overlay o : ((MapView) screen.findViewById(R.id.bmapView)).getMap().getOverlays()) {
            n += o instanceof Marker ? 1 : 0;
        }
        return n;
    }
}

/*
 * Drives the route planner between two fixed points, HOME and STADIUM, which are passed as intent
 * extras along with the end's address. The first test plans on the default tab and starts
 * navigation. It then switches to transit, opening a line's step detail, and to walking, waiting
 * each time for the result to draw. The second test swaps the ends, which RoutePlanActivity keeps
 * in static fields read here directly, and adds waypoints up to the limit of three. Each test
 * resets AccountServer first.
 */
package com.ixlevik.myapplication;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.dorridex.user.auth.AccountServer;
import com.ixlevik.myapplication.routeplan.BNNaviGuideActivity;
import com.ixlevik.myapplication.routeplan.RouteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Route planning: the four tabs, a transit line's steps, navigation, swap and waypoints. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoutePlanActivityTest {
    /**
     * LatLng takes latitude first, then longitude.
     */
    private static final LatLng HOME = new LatLng(34.27, 108.95), STADIUM = new LatLng(34.233, 108.953);

    @Test
    public void tabsPlanTransitStepsAndNavigation() {
        AccountServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = AppHost.open(new Intent(app, RoutePlanActivity.class)
                .putExtra("planNodeStart", HOME).putExtra("planNodeEnd", STADIUM).putExtra("endAddress", "陕西省体育场"));
        // "方案2" showing means at least two plans came back for the default tab.
        AccountServer.await(host, () -> HomeTesting.has(host, "方案2"));
        host.tap("开始导航");
        assertTrue(host.top() instanceof BNNaviGuideActivity);
        assertTrue(HomeTesting.has(host, "全程5.4公里*"));
        host.back();

        // Each tab tap is passed through VenuesTesting.drawn before the wait on that tab's text.
        VenuesTesting.drawn(host.tap("公交地铁"));
        AccountServer.await(host, () -> HomeTesting.has(host, "133路"));
        host.tap("133路");
        assertTrue(host.top() instanceof RouteDetailActivity);
        assertTrue(HomeTesting.has(host, "全程 31分钟") && HomeTesting.has(host, "乘坐133路*"));
        host.back();

        VenuesTesting.drawn(host.tap("步行"));
        AccountServer.await(host, () -> HomeTesting.has(host, "4.9公里"));
        host.tap("开始导航");
        assertTrue(host.top() instanceof BNNaviGuideActivity);
    }

    @Test
    public void swapAndWaypoints() {
        AccountServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = AppHost.open(new Intent(app, RoutePlanActivity.class)
                .putExtra("planNodeStart", HOME).putExtra("planNodeEnd", STADIUM).putExtra("endAddress", "陕西省体育场"));
        host.tap("iv_jiaohuan");
        // The swap exchanges the static start and end fields.
        assertEquals(STADIUM, RoutePlanActivity.planNodeStart);
        assertEquals(HOME, RoutePlanActivity.planNodeEnd);
        // the new end, the user's position, gets its address from reverse geocoding
        AccountServer.await(host, () -> RoutePlanActivity.endAddress.startsWith("西安市"));

        LinearLayout waypoints = host.top().findViewById(R.id.ly_middle_position);
        // Four taps are made, but the fourth is refused with a toast, leaving three waypoint rows.
        host.tap("iv_add_route").tap("iv_add_route").tap("iv_add_route").tap("iv_add_route");
        assertEquals("最多只能添加三条途径点", ShadowToast.getTextOfLatestToast());
        assertEquals(3, waypoints.getChildCount());
        // Closing a waypoint removes its row, so three become two.
        host.tap("iv_close_position");
        assertEquals(2, waypoints.getChildCount());
    }
}

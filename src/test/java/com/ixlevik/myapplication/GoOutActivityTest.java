package com.ixlevik.myapplication;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.dorridex.user.auth.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Going out: the location fix, suggestions, a category's nearby places and back with one, "go here". */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoOutActivityTest {

    @Test
    public void suggestionsCategoriesAndGoHere() {
        AccountServer.reset();
        VenuesTesting.allowLocation();
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = AppHost.open(new Intent(app, GoOutActivity.class));
        GoOutActivity screen = (GoOutActivity) host.top();
        AccountServer.await(host, () -> ((MapView) screen.findViewById(R.id.bmapView)).getMap().getLocationData() != null);

        host.tap("附近美食");
        assertTrue(host.top() instanceof PoiTypeContentActivity);
        AccountServer.await(host, () -> HomeTesting.has(host, "老孙家饭庄(东大街店)"));
        // distances under a kilometre in metres, else in kilometres
        assertTrue(HomeTesting.has(host, "490m"));
        assertTrue(HomeTesting.has(host, "1.53km"));
        host.tap("回民街");
        GoOutActivity place = (GoOutActivity) host.top();
        assertEquals("回民街", ((TextView) place.findViewById(R.id.tv_location)).getText().toString());
        assertNotNull(place.getIntent().getParcelableExtra("poi"));

        host.type("et_search", "钟楼");
        AccountServer.await(host, () -> HomeTesting.has(host, "钟楼饭店"));
        host.tap("钟楼饭店");
        assertTrue(HomeTesting.has(host, "0.67km") && HomeTesting.has(host, "碑林区南大街110号"));
        host.tap("到这去");
        assertTrue(host.top() instanceof RoutePlanActivity);
        assertEquals(new LatLng(34.2655, 108.9548).toString(), RoutePlanActivity.planNodeEnd.toString());
        assertEquals("钟楼饭店", RoutePlanActivity.endAddress);
    }
}

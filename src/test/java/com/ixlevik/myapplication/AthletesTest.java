package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.user.auth.AccountServer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The athletes' entry with its rules and two ways on, the paged athletes and the search. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AthletesTest {

    private static int rows(AppHost host, int list) {
        return ((RecyclerView) host.top().findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void rulesAndTheCheeredListNeedsALogin() {
        Context app = MineTesting.fresh();
        AppHost host = AppHost.open(new Intent(app, AthletesActivity.class));
        host.tap("btn_parise_rules");
        assertTrue(MineTesting.shows(host, "每位用户每天为同一名运动员最多加油3次"));
        host.tap("我知道了");
        assertFalse(MineTesting.shows(host, "每位用户每天为同一名运动员最多加油3次"));

        host.tap("btn_mylike_authlete");
        assertTrue(host.top() instanceof LoginActivity);
        host.back();
        MineTesting.loggedIn(app);
        host.tap("btn_mylike_authlete");
        assertTrue(host.top() instanceof MyPariseAthleteActivity);
        host.back();
        host.tap("btn_parise_authlete");
        assertTrue(host.top() instanceof MyFavoriteAthleteActivity);
    }

    @Test
    public void athletesComeByPagesAndBySearch() {
        AppHost host = AppHost.open(new Intent(MineTesting.fresh(), MyFavoriteAthleteActivity.class));
        AccountServer.await(host, () -> rows(host, R.id.rl_athletes) == 12);
        MyFavoriteAthleteActivity grid = (MyFavoriteAthleteActivity) host.top();
        RefreshLayout refresh = grid.findViewById(R.id.refreshLayout);
        grid.onLoadMore(refresh);
        AccountServer.await(host, () -> rows(host, R.id.rl_athletes) == 24);
        grid.onLoadMore(refresh);
        AccountServer.await(host, () -> rows(host, R.id.rl_athletes) == 28);
        // a refresh starts the pages again: the next load-more brings page 2
        grid.onRefresh(refresh);
        AccountServer.await(host, () -> rows(host, R.id.rl_athletes) == 12);
        grid.onLoadMore(refresh);
        AccountServer.await(host, () -> rows(host, R.id.rl_athletes) == 24);

        host.tap("ly_search");
        assertTrue(host.top() instanceof SearchAthleteActivity);
        host.type("et_search", "游泳").tap("tv_search");
        AccountServer.await(host, () -> host.top().findViewById(R.id.lv_search_content) != null
                && ((RecyclerView) host.top().findViewById(R.id.lv_search_content)).getAdapter() != null
                && rows(host, R.id.lv_search_content) == 4);
        MineTesting.awaitText(host, "陈思雨");
        host.tap("陈思雨");
        assertTrue(host.top() instanceof MyPariseAthleteActivity1);
        assertEquals("AT1002", host.top().getIntent().getStringExtra("encode"));
    }
}

package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.user.auth.AccountServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An athlete's detail with events, schedule and reports; cheering up to the day's limit; sharing. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyPariseAthleteActivity1Test {

    /** The share pop-up is a process-wide singleton: a new app process starts without one. */
    @Before
    public void newProcess() throws Exception {
        Field instance = SharePopupWindow.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static String cheers(AppHost host) {
        return ((TextView) host.top().findViewById(R.id.tv_number)).getText().toString();
    }

    @Test
    public void detailCheersUntilTheLimitAndListsTheCheered() {
        Context app = MineTesting.fresh();
        MineTesting.loggedIn(app);
        AppHost host = AppHost.open(new Intent(app, MyPariseAthleteActivity1.class).putExtra("encode", "AT1001"));
        MineTesting.awaitText(host, "林浩然");
        assertTrue(MineTesting.shows(host, "陕西代表团"));
        assertTrue(MineTesting.shows(host, "田径男子100米 田径男子200米"));
        RecyclerView schedule = host.top().findViewById(R.id.rl_schedule);
        assertEquals(4, schedule.getAdapter().getItemCount());
        // a row's title names the discipline once, then the event and its round (the row's second line)
        AccountServer.await(host, () -> schedule.getChildCount() > 0);
        View row = schedule.getChildAt(0);
        assertEquals("田径" + ((TextView) row.findViewById(R.id.tv_event)).getText(),
                ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        int before = Integer.parseInt(cheers(host));

        for (int i = 1; i <= 3; i++) {
            int expected = before + i;
            host.tap("ll_parise");
            AccountServer.await(host, () -> cheers(host).equals(String.valueOf(expected)));
        }
        assertTrue(MineTesting.shows(host, "你的加油喝彩已送达，快去告诉好友吧"));
        host.tap("取消");
        // the day's limit: a fourth cheer does not count
        host.tap("ll_parise").pass(2);
        assertEquals(String.valueOf(before + 3), cheers(host));

        host.start(new Intent(app, MyPariseAthleteActivity.class));
        MineTesting.awaitText(host, "林浩然");
        assertEquals("3", ((TextView) host.top().findViewById(R.id.tv_my_number)).getText().toString());
    }

    /** The reports name the athlete and a discipline of theirs (W search_proxy/page.do, query and athletes alike). */
    @Test
    public void reportsSharingAndMoreReports() {
        AppHost host = AppHost.open(new Intent(MineTesting.fresh(), MyPariseAthleteActivity1.class).putExtra("encode", "AT1004"));
        MineTesting.awaitText(host, "赵雅琪");
        AccountServer.await(host, () -> ((RecyclerView) host.top().findViewById(R.id.rl_reports)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) host.top().findViewById(R.id.rl_reports)).getAdapter().getItemCount());
        host.tap("ll_share");
        assertTrue(MineTesting.shows(host, "朋友圈"));
        host.tap("取消");

        HomeTesting.reveal(host, "更多").tap("tv_more_reports");
        assertTrue(host.top() instanceof MyFavoriteAthleteActivity1);
        MineTesting.awaitText(host, "赵雅琪");
        assertTrue(MineTesting.shows(host, "乒乓球｜赵雅琪顺利晋级女子单打下一轮"));
    }
}

/*
 * Opens the Paralympics tab shell and walks its home, matches and news tabs. The shell.container
 * fragment map shows which fragment class backs each tab title. Before the shell opens,
 * HomeTesting.games sets the current time to 10:20 today with paraStart=0, so the home page loads
 * against that moment. Last, the home page's rl_qyh entry is tapped and must open the main tab
 * shell.
 */
package com.ixlevik.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorridex.user.auth.AccountServer;
import com.ixlevik.myapplication.activity.OriginCustomActivity;
import com.ixlevik.myapplication.fragment.ParalympicsEventFragment;
import com.ixlevik.myapplication.fragment.ParalympicsHomeFragment;
import com.ixlevik.myapplication.fragment.ParalympicsMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.AppHost;

/** The Paralympics shell from app_config1, its home, matches and news tabs. */
@RunWith(RobolectricTestRunner.class)
public class ParalympicsActivityTest {

    @Test
    public void theShellsTabsShowTheirPages() {
        HomeTesting.consentedWithConfigs();
        HomeTesting.games("now=" + HomeTesting.todayAt("10:20") + "&paraStart=0");
        AppHost host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ParalympicsActivity.class));
        ParalympicsActivity shell = (ParalympicsActivity) host.top();
        assertTrue(shell.container.getFragmentMap().get("首页") instanceof ParalympicsHomeFragment);
        // The home page's three lists load separately, so one text from each is awaited before the
        // next assertions.
        AccountServer.await(host, () -> HomeTesting.has(host, "轮椅篮球") && HomeTesting.has(host, "残特奥会火炬传递启动")
                && HomeTesting.has(host, "西安城市运动公园体育馆"));
        assertTrue(HomeTesting.has(host, "特奥田径"));                                 // special olympics (219)
        assertTrue(HomeTesting.has(host, "残特奥会合作伙伴"));                         // sponsors of app_config1

        // The matches tab hosts a web page; passing half a second lets it start loading the
        // expected URL.
        host.tap("赛事").pass(0.5);
        assertTrue(shell.container.getFragmentMap().get("赛事") instanceof ParalympicsEventFragment);
        assertEquals("https://www.sportsgames.example/wap/cydt/", HomeTesting.webPage(host));
        host.tap("资讯");
        assertTrue(shell.container.getFragmentMap().get("资讯") instanceof ParalympicsMessageFragment);
        // The news tab's titles carry two leading spaces and are matched exactly.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("  残特奥新闻", "  残特奥动态", "  残特奥视频")));

        host.tap("首页");
        host.tap("rl_qyh");
        assertEquals(OriginCustomActivity.class, host.top().getClass());
    }
}

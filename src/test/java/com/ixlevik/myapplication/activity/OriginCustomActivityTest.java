/*
 * Checks OriginCustomActivity's tabs as built from the cached config stored by
 * HomeTesting.consentedWithConfigs. It covers which tabs appear, which fragment each tab shows,
 * the flag extra that picks the start tab, and the matches tab's page and reload prompt. shown
 * returns the first visible fragment of the top screen, and withoutUpdate waits for the home tab's
 * update offer and cancels it before any tab is tapped.
 */
package com.ixlevik.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.user.auth.AccountServer;
import com.ixlevik.myapplication.HomeTesting;
import com.ixlevik.myapplication.fragment.HomeFragment;
import com.ixlevik.myapplication.fragment.MessageFragment;
import com.ixlevik.myapplication.fragment.MineFragment;
import com.ixlevik.myapplication.fragment.NewMatchesFragment;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppHost;

/** The tab shell built from the cached config, and its matches tab. */
@RunWith(RobolectricTestRunner.class)
public class OriginCustomActivityTest {

    /**
     * Returns null when no fragment is visible; the top screen must be OriginCustomActivity, or
     * the cast fails.
     */
    private static Fragment shown(AppHost host) {
        for (Fragment f : ((OriginCustomActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    /** The home tab offers the server's newer version first: put it aside. */
    private static AppHost withoutUpdate(AppHost host) {
        // The update title is matched with its two leading spaces, as texts() lists it.
        AccountServer.await(host, () -> host.texts().contains("  版本更新"));
        return host.tap("取消");
    }

    @Test
    public void theLauncherEntersTheShellWhoseTabsComeFromTheConfig() {
        HomeTesting.consentedWithConfigs();
        // With consent and configs stored, the launcher goes on to the shell.
        AppHost host = AppHost.launch();
        AccountServer.await(host, () -> host.top() instanceof OriginCustomActivity);
        withoutUpdate(host);
        for (String tab : new String[]{"首页", "赛事", "资讯", "我的"}) {
            assertTrue(tab, HomeTesting.has(host, tab));
        }
        assertFalse("a disabled tab is left out", HomeTesting.has(host, "直播"));
        assertTrue(shown(host) instanceof HomeFragment);
        host.tap("赛事");
        assertTrue(shown(host) instanceof NewMatchesFragment);
        host.tap("资讯");
        assertTrue(shown(host) instanceof MessageFragment);
        host.tap("我的");
        assertTrue(shown(host) instanceof MineFragment);
        host.tap("首页");
        assertTrue(shown(host) instanceof HomeFragment);
        // One Back on the home tab only shows the exit toast; the shell stays on top.
        host.back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue("one Back only warns", host.top() instanceof OriginCustomActivity);
    }

    @Test
    public void flagTwoOpensTheThirdTab() {
        HomeTesting.consentedWithConfigs();
        // flag 2 is the page index, so the third tab, MessageFragment, is selected at start.
        AppHost host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), OriginCustomActivity.class).putExtra("flag", 2));
        assertEquals(2, ((OriginCustomActivity) host.top()).container.cureentSelectPageIndex);
        assertTrue(shown(host) instanceof MessageFragment);
    }

    @Test
    public void theMatchesTabShowsItsPageAndReloadsIt() {
        HomeTesting.consentedWithConfigs();
        AppHost host = withoutUpdate(AppHost.open(new Intent(RuntimeEnvironment.getApplication(), OriginCustomActivity.class)));
        // Half a second lets the tab's web page start loading before its address is read.
        host.tap("赛事").pass(0.5);
        assertEquals("https://info.sportsgames.example/mindex.htm", HomeTesting.webPage(host));
        // iv_right_home asks whether to reload; confirming with 载入 must close the question.
        host.tap("iv_right_home");
        assertTrue(host.texts().contains("  是否需要重新载入此系统？"));
        host.tap("载入");
        assertFalse(host.texts().contains("  是否需要重新载入此系统？"));
    }
}

/*
 * Checks the home tab in OriginCustomActivity against the server's data. It covers the lists and
 * the screens they open, weather, countdown and today's games from the server's clock, the order
 * HomeFragment gives today's games, sponsors, banner and header entries, a tile shown to one user
 * only, and the version check with download and install. home opens the shell and waits until two
 * list entries and the update offer are present; homeWithoutUpdate cancels that offer. fragment
 * takes HomeFragment from the container's map, and field reads a private field by reflection. Some
 * tests call HomeFragment's callbacks directly with data built by Gson.
 */
package com.ixlevik.myapplication.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.TodaysEventModel;
import com.dorridex.pkg.mvp.model.VersionModel;
import com.dorridex.user.auth.AccountServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlevik.myapplication.HomeTesting;
import com.ixlevik.myapplication.MoreVideoActivity;
import com.ixlevik.myapplication.MyFavoriteAthleteActivity;
import com.ixlevik.myapplication.ParalympicsActivity;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.SearchContentActivity;
import com.ixlevik.myapplication.SystemWebViewActivity;
import com.ixlevik.myapplication.WebViewActivity;
import com.ixlevik.myapplication.activity.OriginCustomActivity;
import com.ixlevik.myapplication.model.Model;

import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.host.AppHost;

/** The home tab's lists, weather, countdown, today's games (into the matches tab), sponsors, tiles, version check. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static AppHost home() {
        AppHost host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), OriginCustomActivity.class));
        // Waiting for both lists and the update offer together means each test starts with these
        // loaded and the dialog up.
        AccountServer.await(host, () -> HomeTesting.has(host, "第一届全国运动会") && HomeTesting.has(host, "开幕式精彩瞬间回顾")
                && host.texts().contains("  版本更新"));
        return host;
    }

    /** The home tab with its data, the update offer put aside. */
    private static AppHost homeWithoutUpdate() {
        return home().tap("取消");
    }

    private static HomeFragment fragment(AppHost host) {
        // The container's fragment map is keyed by the tab label, here 首页.
        return (HomeFragment) ((OriginCustomActivity) host.top()).container.getFragmentMap().get("首页");
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void theListsShowTheServersContentAndOpenTheirScreens() {
        HomeTesting.consentedWithConfigs();
        AppHost host = homeWithoutUpdate();
        assertTrue(HomeTesting.has(host, "田径"));                                   // 赛事风采 (162)
        assertTrue(HomeTesting.has(host, "关于赛时交通管制的通告"));                  // notices (225)
        assertTrue(HomeTesting.has(host, "开幕式文艺表演"));                          // videos (247)
        // The entry is brought into view, then tapped by its text; it must open WebViewActivity
        // with article id 16103.
        HomeTesting.reveal(host, "开幕式精彩瞬间回顾").tap("开幕式精彩瞬间回顾");
        assertEquals(WebViewActivity.class, host.top().getClass());
        assertEquals(16103, host.top().getIntent().getIntExtra("id", 0));
        host.back();
        HomeTesting.reveal(host, "精彩视频").tap("精彩视频");
        assertEquals(MoreVideoActivity.class, host.top().getClass());
    }

    @Test
    public void weatherCountdownAndTodaysGamesComeFromTheServersClock() {
        HomeTesting.consentedWithConfigs();
        // The server's time is set to today at 10:20, with nationalStart 0 and paraStart 5; the
        // countdown is then checked for 5.
        HomeTesting.games("now=" + HomeTesting.todayAt("10:20") + "&nationalStart=0&paraStart=5");
        AppHost host = homeWithoutUpdate();
        // Waits until the weather's ℃ and the 进行中 label are both shown.
        AccountServer.await(host, () -> host.texts().toString().contains("℃") && HomeTesting.has(host, "进行中"));
        assertTrue(HomeTesting.has(host, "5"));                                      // 残特奥 in 5 days
        AccountServer.await(host, () -> HomeTesting.has(host, "明日比赛:田径*"));
        // Tapping a running game switches the shell to index 1 and loads that discipline's result
        // page.
        HomeTesting.reveal(host, "比赛中").tap("比赛中");                             // a running game: its results
        assertEquals(1, ((OriginCustomActivity) host.top()).container.cureentSelectPageIndex);
        host.pass(0.5);
        assertTrue(HomeTesting.webPage(host), HomeTesting.webPage(host).startsWith("https://info.sportsgames.example/mindex.htm#/discipline/result?discipline="));
        host.tap("首页");
        HomeTesting.reveal(host, "残特奥赛事").tap("残特奥赛事");
        assertEquals(ParalympicsActivity.class, host.top().getClass());
    }

    @Test
    public void todaysGamesShowRunningThenScheduledThenOthersAndDropFinished() throws Exception {
        HomeTesting.consentedWithConfigs();
        AppHost host = homeWithoutUpdate();
        // Six games out of order: two RUNNING, two SCHEDULED, one GETTING_READY and one FINISHED.
        List<TodaysEventModel.DataBean> games = new Gson().fromJson("["
                + "{status:'SCHEDULED',startDate:'2021-09-15T15:00:00.000+0800',disciplineName:'S15'},"
                + "{status:'FINISHED',startDate:'2021-09-15T08:00:00.000+0800',disciplineName:'F08'},"
                + "{status:'GETTING_READY',startDate:'2021-09-15T11:00:00.000+0800',disciplineName:'G11'},"
                + "{status:'RUNNING',startDate:'2021-09-15T10:00:00.000+0800',disciplineName:'R10'},"
                + "{status:'SCHEDULED',startDate:'2021-09-15T13:00:00.000+0800',disciplineName:'S13'},"
                + "{status:'RUNNING',startDate:'2021-09-15T09:00:00.000+0800',disciplineName:'R09'}]",
                new TypeToken<ArrayList<TodaysEventModel.DataBean>>() {}.getType());
        // The callback is called directly; the list it keeps is read back from mTodayEventDatas by
        // reflection.
        fragment(host).onTodayEventSuccess(games);
        List<String> order = new ArrayList<>();
        for (TodaysEventModel.DataBean b : (List<TodaysEventModel.DataBean>) field(fragment(host), "mTodayEventDatas")) {
            order.add(b.getDisciplineName());
        }
        // RUNNING games come first by start time (R09, then R10), then SCHEDULED by start time
        // (S13, then S15), then GETTING_READY. The FINISHED game is dropped.
        assertEquals("[R09, R10, S13, S15, G11]", order.toString());

        // An empty list shows a prompt in place of the games; tapping it must switch the shell to
        // the matches tab.
        fragment(host).onTodayEventSuccess(new ArrayList<>());
        HomeTesting.reveal(host.settle(), "今日暂无赛事,点击查询更多").tap("今日暂无赛事,点击查询更多");
        assertEquals("no games today: the matches tab", 1, ((OriginCustomActivity) host.top()).container.cureentSelectPageIndex);
    }

    @Test
    public void sponsorsTilesBannerAndHeaderOpenTheirScreens() {
        HomeTesting.consentedWithConfigs();
        AppHost host = homeWithoutUpdate();
        AccountServer.await(host, () -> HomeTesting.has(host, "合作伙伴") && HomeTesting.has(host, "赞助商"));
        // The sponsor entry opens SystemWebViewActivity with its address and a serializable Model
        // named after the entry.
        host.tap("全运商城");
        assertEquals(SystemWebViewActivity.class, host.top().getClass());
        assertEquals("https://mall.example/", host.top().getIntent().getStringExtra("address"));
        assertEquals("全运商城", ((Model) host.top().getIntent().getSerializableExtra("model")).name);
        host.back().tap("运动员");
        assertEquals(MyFavoriteAthleteActivity.class, host.top().getClass());
        host.back();
        Banner banner = host.top().findViewById(R.id.slide_viewpager);
        banner.setCurrentItem(2, false);                                              // the second banner, 全运商城
        // settle() lets the banner's page change finish before the banner view itself is tapped.
        host.settle().tap("slide_viewpager");
        assertEquals(SystemWebViewActivity.class, host.top().getClass());
        assertEquals("the banner's own entry", "全运商城", ((Model) host.top().getIntent().getSerializableExtra("model")).name);
        host.back().tap("ly_search");
        assertEquals(SearchContentActivity.class, host.top().getClass());
        // The emblem and volunteer images open pages titled 会徽吉祥物 and 志愿者报名.
        host.back().tap("iv_emblem_mascot");
        assertEquals("会徽吉祥物", host.top().getIntent().getStringExtra("title"));
        host.back().tap("iv_volunteers");
        assertEquals("志愿者报名", host.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void aGtzzUserGetsTheExtraTile() {
        Context context = HomeTesting.consentedWithConfigs();
        // Logging in this account before the home tab opens is what must make the 挂图作战 tile
        // appear.
        AccountServer.logIn(context, "13800000002", "your_password");
        AppHost host = homeWithoutUpdate();
        AccountServer.await(host, () -> HomeTesting.has(host, "挂图作战"));
    }

    @Test
    public void theVersionCheckOffersTheUpdateAndAForcedOneClosesOnCancel() {
        HomeTesting.consentedWithConfigs();
        // home() leaves the update offer open, so its release note can be read.
        AppHost host = home();
        assertTrue(host.texts().toString().contains("新增赛事日程提醒"));
        host.tap("取消");
        assertFalse("an optional update lets the app go on", host.top().isFinishing());

        // A forced update, with isForce on, is built by hand and passed to checkVersion.
        AppBaseModel<VersionModel> forced = new Gson().fromJson("{resp_code:'0',datas:{androidUrl:'https://app.example/download/qyh-3.2.0.apk',"
                + "versionExplain:'必须更新',isForce:'on'}}", new TypeToken<AppBaseModel<VersionModel>>() {}.getType());
        fragment(host).checkVersion(forced);
        host.settle().tap("取消");
        // After cancel, either no screen is left or the top one is no longer the shell.
        assertTrue("a forced update closes the app on cancel", host.top() == null || !(host.top() instanceof OriginCustomActivity));
    }

    @Test
    public void theUpdateHandsTheDownloadedApkToTheInstallerThroughTheProvider() {
        HomeTesting.consentedWithConfigs();
        // 立即更新 starts the download, and the test waits for the 下载完成 text.
        AppHost host = home().tap("立即更新");
        AccountServer.await(host, () -> host.texts().contains("  下载完成"));
        ArrayList<View> install = new ArrayList<>();
        // findViewsWithText collects the views in the latest dialog whose text holds 立即更新, and the
        // first of them is clicked to install.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(install, "立即更新", View.FIND_VIEWS_WITH_TEXT);
        install.get(0).performClick();
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The package-archive MIME type together with a content: URI shows the APK is handed over
        // through a content provider rather than as a file path.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
    }
}

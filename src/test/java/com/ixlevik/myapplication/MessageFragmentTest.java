package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;

import com.dorridex.user.auth.AccountServer;
import com.ixlevik.myapplication.activity.MarketActivity;
import com.ixlevik.myapplication.activity.OriginCustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message tab's channels each list their items (W content/list) and open the article; market resources. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageFragmentTest {

    /** Lets the pager reach the tapped tab's page and the page load its first items. */
    private static void shows(AppHost host, String text) {
        AccountServer.await(host, () -> MineTesting.shows(ArticlesTesting.frame(host.pass(0.3)), text));
    }

    @Test
    public void theChannelsListTheirItemsAndOpenTheArticle() {
        Context context = HomeTesting.consentedWithConfigs();
        // the tab shell on its message tab (flag 2), as the home page's "more news" opens it
        AppHost host = AppHost.open(new Intent(context, OriginCustomActivity.class).putExtra("flag", 2));
        MineTesting.awaitText(host, "健儿奋勇争先再创佳绩");

        shows(host.tap("群众赛事"), "全民健身 第1期");
        shows(host.tap("全运保障"), "食品安全 第1期");
        host.tap("食品安全 第1期");
        WebViewActivity article = ArticlesTesting.awaitScreen(host, WebViewActivity.class);
        assertEquals(23001, article.getIntent().getIntExtra("id", 0));

        host.back().tap("市场开发");
        ArticlesTesting.frame(host.pass(0.5)).tap("iv_resoureces");
        assertTrue(host.top() instanceof MarketActivity);
        assertTrue(MineTesting.shows(host, "市场资源"));
    }
}

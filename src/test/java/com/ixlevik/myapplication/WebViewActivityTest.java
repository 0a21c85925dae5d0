/*
 * Tests WebViewActivity on article 28001. openArticle opens it and waits until the HTML holds the
 * article text, and shown reads a view's visibility on the top screen. The like and collect icons
 * come in pairs: the plain id shows the unset state and the id ending in 1 shows the set state.
 * Each tap waits for the other icon of the pair to show, then reads the user's lists through
 * ArticlesTesting.saved: type 4 after a like, 2 after a collect, 3 after a share. Logged out, the
 * collect icon opens LoginActivity.
 */
package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.user.auth.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article page (W content/get), its like, collect and share, a picture, login first. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebViewActivityTest {

    /**
     * Waiting on the article text makes every later tap happen on the loaded page.
     */
    private static AppHost openArticle(Context context) {
        AppHost host = AppHost.open(ArticlesTesting.article(context, "秦岭四宝", 28001));
        WebView web = ArticlesTesting.webView(host);
        AccountServer.await(host, () -> ArticlesTesting.html(web).contains("大熊猫、金丝猴、羚牛和朱鹮"));
        return host;
    }

    private static boolean shown(AppHost host, int id) {
        // Reads from the top screen, so the article must be on top when this is called.
        return host.top().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void likeAndCollectChangeStateAndReachTheUsersLists() {
        Context context = MineTesting.fresh();
        MineTesting.loggedIn(context);
        String user = ArticlesTesting.userId(context);
        AppHost host = openArticle(context);
        // Both icons start in the unset state.
        assertTrue(shown(host, R.id.icon_dianzan) && shown(host, R.id.icon_shoucan));

        host.tap("icon_dianzan");
        AccountServer.await(host, () -> shown(host, R.id.icon_dianzan1));
        host.tap("icon_shoucan");
        AccountServer.await(host, () -> shown(host, R.id.icon_shoucan1));
        // Each list holds the article id as a string.
        assertEquals(Collections.singletonList("28001"), ArticlesTesting.saved(user, "4"));
        assertEquals(Collections.singletonList("28001"), ArticlesTesting.saved(user, "2"));

        // Tapping the set like icon removes the like and empties list 4, while the collect is left
        // as it is.
        host.tap("icon_dianzan1");
        AccountServer.await(host, () -> shown(host, R.id.icon_dianzan));
        assertTrue(ArticlesTesting.saved(user, "4").isEmpty());
        assertTrue("the collect stays", shown(host, R.id.icon_shoucan1));

        // The collected article shows up in MyCollectActivity under its title.
        host.start(new Intent(context, MyCollectActivity.class));
        MineTesting.awaitText(host, "秦岭四宝");
    }

    @Test
    public void aLoggedOutLikeOpensTheLogin() {
        AppHost host = openArticle(MineTesting.fresh());
        host.tap("icon_shoucan");
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void shareSaysWeChatIsMissingAndAPictureOpensTheBrowser() {
        Context context = MineTesting.fresh();
        MineTesting.loggedIn(context);
        AppHost host = openArticle(context);
        // Opens the share panel, then taps the friend button; the expected toast is shown and the
        // share is still recorded in list 3.
        host.tap("icon_fenxian").tap("icon_btn_firend");
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        String user = ArticlesTesting.userId(context);
        AccountServer.await(host, () -> !ArticlesTesting.saved(user, "3").isEmpty());
        assertEquals("[28001]", ArticlesTesting.saved(user, "3").toString());

        // The interface named imagelistener is called with a picture URL, as a tap on an image in
        // the page would; after settle(), PhotoBrowserActivity must be on top.
        WebView web = ArticlesTesting.webView(host);
        ((MJavascriptInterface) shadowOf(web).getJavascriptInterface("imagelistener"))
                .openImage("https://www.venues.example/u/cms/www/202109/28001-1.jpg");
        host.settle();
        assertTrue(host.top() instanceof PhotoBrowserActivity);
    }
}

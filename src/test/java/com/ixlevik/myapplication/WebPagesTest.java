/*
 * Covers four screens on AppHost: SystemWebViewActivity opened with only a title and an address,
 * BeautifulWebVIewActivity, AdShowActivity and DevelopingActivity. On SystemWebViewActivity, an
 * intercepted authorize link is reloaded with the logged-in user's bearer token, and the help
 * screen opens on the first visit only. BeautifulWebVIewActivity exposes a JavaScript interface
 * named android that opens an article by id. Each test first prepares a context through
 * MineTesting or HomeTesting, then opens the screen and reads the WebView through its Robolectric
 * shadow.
 */
package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dorridex.pkg.bridge.BeautifulJsBrige;
import com.dorridex.user.auth.AccountServer;
import com.ixlevik.myapplication.activity.HelpSubSystemHitActivity;
import com.ixlevik.myapplication.activity.OriginCustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The subsystem page of an entry that passes no model, with its OAuth path; the Beautiful Shaanxi page's bridge; an advert page; a screen in the making. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebPagesTest {
    private static final String MALL = "https://mall.example/index.html";
    /**
     * The redirect_uri is MALL in URL-encoded form, and client_id is mall.
     */
    private static final String AUTHORIZE = "https://account.portal.example/api-uaa/oauth/authorize?response_type=code"
            + "&client_id=mall&redirect_uri=https%3A%2F%2Fmall.example%2Findex.html&scope=user_info&state=1";

    @Test
    public void aPageWithoutModelTakesTheBearerTokenToTheOAuthPathAndShowsTheHelpOnce() {
        // fresh() followed by loggedIn() gives a logged-in user; the token returned is the one
        // expected in the Authorization header.
        Context context = MineTesting.fresh();
        String token = MineTesting.loggedIn(context);
        // The intent has only title and address extras and no model.
        AppHost host = AppHost.open(new Intent(context, SystemWebViewActivity.class)
                .putExtra("title", "全运商城").putExtra("address", MALL));
        WebView web = ArticlesTesting.webView(host);
        assertEquals(MALL, shadowOf(web).getLastLoadedUrl());

        // the page's "统一身份认证登录" link
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AUTHORIZE);
        // Waits until the WebView's last load is the same authorize URL, reloaded by the client
        // rather than by the page.
        AccountServer.await(host, () -> AUTHORIZE.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("Bearer " + token, shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        assertTrue("the first visit shows the help", host.top() instanceof HelpSubSystemHitActivity);

        // Back closes the help screen, so the second link call is made on the web page again.
        host.back();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AUTHORIZE);
        AccountServer.await(host, () -> shadowOf(web).getLastAdditionalHttpHeaders() != null);
        // Half a second gives a help screen time to open, so finding SystemWebViewActivity still
        // on top shows the help opened only once.
        host.pass(0.5);
        assertTrue("only once", host.top() instanceof SystemWebViewActivity);
    }

    @Test
    public void beautifulShaanxiOpensItsArticlesThroughTheBridge() {
        // A context that already has consent and cached configs.
        Context context = HomeTesting.consentedWithConfigs();
        AppHost host = AppHost.open(new Intent(context, BeautifulWebVIewActivity.class));
        WebView web = ArticlesTesting.webView(host);
        assertEquals(BeautifulWebVIewActivity.ADDRESS, shadowOf(web).getLastLoadedUrl());

        ((BeautifulJsBrige) shadowOf(web).getJavascriptInterface("android")).handleEvent("customJsCall", "{\"value\":28002}", "");
        // The bridge call above, made through the interface named android with customJsCall and
        // value 28002, must open WebViewActivity. The test waits for that screen, then for its
        // HTML to hold the article text, and checks the id extra it was given.
        WebViewActivity article = ArticlesTesting.awaitScreen(host, WebViewActivity.class);
        WebView page = ArticlesTesting.webView(host);
        AccountServer.await(host, () -> ArticlesTesting.html(page).contains("长空栈道"));
        assertEquals(28002, article.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void anAdvertShowsItsAddressAndAScreenInTheMakingLeadsHome() {
        Context context = HomeTesting.consentedWithConfigs();
        // The advert's address must be loaded as given, and its title must be shown on screen.
        AppHost host = AppHost.open(new Intent(context, AdShowActivity.class)
                .putExtra("title", "全运资讯").putExtra("address", "https://www.sportsgames.example/wap/index.html"));
        assertEquals("https://www.sportsgames.example/wap/index.html", shadowOf(ArticlesTesting.webView(host)).getLastLoadedUrl());
        assertTrue(MineTesting.shows(host, "全运资讯"));

        // back_home_btn on DevelopingActivity must lead to the tab shell.
        host.start(new Intent(context, DevelopingActivity.class).putExtra("title", "视频会议")).tap("back_home_btn");
        assertTrue(host.top() instanceof OriginCustomActivity);
    }
}

/*
 * Checks that opening a pushed notification whose extras carry type "html" and url "28002" leads
 * to WebViewActivity for that article. JPushInterface broadcasts the message to the app's
 * receivers, and JPushMessageReceiver.onReceive passes it to onNotifyMessageOpened.
 */
package com.ixlevik.myapplication.jpush;

import android.content.Context;
import android.content.Intent;

import com.dorridex.user.auth.AccountServer;
import com.ixlevik.myapplication.ArticlesTesting;
import com.ixlevik.myapplication.HomeTesting;
import com.ixlevik.myapplication.PrivacyActivity;
import com.ixlevik.myapplication.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;

/** A pushed notification of type html, once opened, shows the article it names. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QJPushMessageReceiverTest {

    @Test
    public void anOpenedHtmlNotificationShowsItsArticle() {
        Context context = HomeTesting.consentedWithConfigs();
        AppHost host = AppHost.open(new Intent(context, PrivacyActivity.class));
        // The broadcast is limited to the app's own package and tagged notification_opened.
        JPushInterface.deliverNotificationOpened(context, new NotificationMessage("{\"type\":\"html\",\"url\":\"28002\"}"));
        WebViewActivity article = ArticlesTesting.awaitScreen(host, WebViewActivity.class);
        // The url text "28002" has to arrive as the int extra "id"; the default of 0 makes a
        // missing extra fail.
        assertEquals(28002, article.getIntent().getIntExtra("id", 0));
        // Waiting for "华山" in the page HTML shows the article content loaded, not just the screen.
        AccountServer.await(host, () -> ArticlesTesting.html(ArticlesTesting.webView(host)).contains("华山"));
    }
}

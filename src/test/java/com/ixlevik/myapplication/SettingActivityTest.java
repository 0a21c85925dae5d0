/*
 * Opens the settings screen, checks that about us loads its fixed page, then submits feedback. An
 * empty submission is refused with a toast and stays on the feedback screen. Text sent through
 * btn_feedback closes the screen, and the test reads the stored feedback back from the account
 * server to check its advice and its "Android" source.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.webkit.WebView;

import com.dorridex.user.auth.AccountServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings screen opens about us and feedback; feedback is sent (M feedback/save) and kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingActivityTest {

    @Test
    public void aboutUsAndFeedback() {
        AppHost host = AppHost.open(new Intent(MineTesting.fresh(), SettingActivity.class));
        host.tap("关于我们");
        assertTrue(host.top() instanceof AboutUsActivity);
        WebView page = host.top().findViewById(R.id.webview_id);
        assertEquals("https://mobile.games.example/config/public_html/about.html", page.getUrl());
        host.back();

        host.tap("意见反馈");
        FeedBackActivity feedback = (FeedBackActivity) host.top();
        host.tap("btn_feedback");
        assertEquals("请输入您宝贵的意见...", ShadowToast.getTextOfLatestToast());
        // A refused send leaves the same feedback screen instance on top.
        assertEquals(feedback, host.top());

        host.type("et_feedback_content", "希望增加赛程提醒").tap("btn_feedback");
        // Waiting for the screen to finish covers the send before the stored feedback is read
        // back.
        AccountServer.await(host, feedback::isFinishing);
        assertTrue(host.top() instanceof SettingActivity);
        JsonArray kept = JsonParser.parseString(AccountServer.request("GET", "http://stub.local/feedback", null)).getAsJsonArray();
        assertEquals("希望增加赛程提醒", kept.get(0).getAsJsonObject().get("advice").getAsString());
        assertEquals("Android", kept.get(0).getAsJsonObject().get("source").getAsString());
    }
}

/*
 * Opens the Paralympics portal after HomeTesting sets consent and configs. It waits until a title
 * from each of four lists shows, then taps the emblem banner and expects the article screen with
 * id 1109. The test runs in the default looper mode rather than the paused one used elsewhere.
 */
package com.ixlevik.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorridex.user.auth.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.AppHost;

/** The Paralympics portal: news, para games, special olympics, videos, emblem banner, history. */
@RunWith(RobolectricTestRunner.class)
public class ParalympicActivityTest {

    @Test
    public void thePortalShowsItsListsAndTheEmblemOpensItsArticle() {
        HomeTesting.consentedWithConfigs();
        AppHost host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ParalympicActivity.class));
        // Each of the four texts comes from a different list, so the wait holds until all four
        // loads have finished.
        AccountServer.await(host, () -> HomeTesting.has(host, "残特奥会火炬传递启动") && HomeTesting.has(host, "轮椅篮球")
                && HomeTesting.has(host, "特奥田径") && HomeTesting.has(host, "第一届全国残疾人运动会"));
        host.tap("emblem_banner");
        assertEquals(WebViewActivity.class, host.top().getClass());
        assertEquals(1109, host.top().getIntent().getIntExtra("id", 0));
    }
}

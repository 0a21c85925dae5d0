/*
 * Exercises the site search screen. Text typed into et_search is searched either by tapping
 * tv_search or by the keyboard's search action, and both fill lv_search_content. The first test
 * waits for two results and opens the article with id 28001. A query with no match shows the 暂无数据！
 * toast and leaves the list empty.
 */
package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dorridex.user.auth.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The site search (W search_proxy/page.do) finds by its query and opens the article; says so when nothing matches. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchContentActivityTest {

    @Test
    public void findsByTheQueryAndOpensTheArticle() {
        Context context = HomeTesting.consentedWithConfigs();
        AppHost host = AppHost.open(new Intent(context, SearchContentActivity.class));
        host.type("et_search", "秦岭").tap("tv_search");
        ListView list = host.top().findViewById(R.id.lv_search_content);
        // The adapter stays null until the first reply, so it is checked before the count is read.
        AccountServer.await(host, () -> list.getAdapter() != null && list.getCount() == 2);

        assertTrue("and the mascot, modelled on them", MineTesting.shows(host, "第十四届全运会吉祥物"));
        host.tap("秦岭四宝");
        WebViewActivity article = ArticlesTesting.awaitScreen(host, WebViewActivity.class);
        assertEquals(28001, article.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void theKeyboardsSearchKeySearchesToo() {
        Context context = HomeTesting.consentedWithConfigs();
        AppHost host = AppHost.open(new Intent(context, SearchContentActivity.class));
        host.type("et_search", "秦岭");
        ((EditText) host.top().findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = host.top().findViewById(R.id.lv_search_content);
        AccountServer.await(host, () -> list.getAdapter() != null && list.getCount() == 2);
    }

    @Test
    public void saysSoWhenNothingMatches() {
        Context context = HomeTesting.consentedWithConfigs();
        AppHost host = AppHost.open(new Intent(context, SearchContentActivity.class));
        host.type("et_search", "没有这样的内容").tap("tv_search");
        // The toast is the sign that the empty reply has arrived, so the wait is on the toast
        // rather than on the list.
        AccountServer.await(host, () -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) host.top().findViewById(R.id.lv_search_content)).getCount());
    }
}

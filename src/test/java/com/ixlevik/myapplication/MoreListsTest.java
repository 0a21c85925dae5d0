package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.user.auth.AccountServer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A "more" list pages on (W content/list, first and count), refreshes, and a row opens its article. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoreListsTest {

    @Test
    public void noticesPageOnRefreshAndOpenTheirArticle() {
        Context context = HomeTesting.consentedWithConfigs();
        AppHost host = AppHost.open(new Intent(context, MoreNoticesActivity.class));
        MoreNoticesActivity screen = (MoreNoticesActivity) host.top();
        ListView list = screen.findViewById(R.id.lv_hot_event);
        RefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        AccountServer.await(host, () -> list.getCount() == 10);

        screen.onLoadMore(refresh);
        AccountServer.await(host, () -> list.getCount() == 12);
        screen.onLoadMore(refresh);
        AccountServer.await(host, () -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the channel holds 12 notices", 12, list.getCount());
        screen.onRefresh(refresh);
        AccountServer.await(host, () -> list.getCount() == 10);

        host.tap("关于赛时交通管制的通告");
        assertTrue(host.top() instanceof WebViewActivity);
        assertEquals(22501, host.top().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void contestsPageOnWithoutRepeatingARow() {
        Context context = HomeTesting.consentedWithConfigs();
        AppHost host = AppHost.open(new Intent(context, MoreContestsActivity.class));
        MoreContestsActivity screen = (MoreContestsActivity) host.top();
        RecyclerView list = screen.findViewById(R.id.lv_hot_contests);
        RefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        AccountServer.await(host, () -> list.getAdapter().getItemCount() == 10);

        screen.onLoadMore(refresh);
        AccountServer.await(host, () -> list.getAdapter().getItemCount() == 12);
        screen.onLoadMore(refresh);
        AccountServer.await(host, () -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the channel holds 12 contests", 12, list.getAdapter().getItemCount());
    }
}

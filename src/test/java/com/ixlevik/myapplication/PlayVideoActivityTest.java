package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.user.auth.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video grid opens the player on the tapped video; the player's next page comes through video.next. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayVideoActivityTest {

    @Test
    public void theGridPlaysFromTheTappedVideoAndPagesOn() {
        Context context = HomeTesting.consentedWithConfigs();
        AppHost host = AppHost.open(new Intent(context, MoreVideoActivity.class));
        GridView grid = host.top().findViewById(R.id.videos_gridview);
        AccountServer.await(host, () -> grid.getCount() == 5);

        host.tap("开幕式文艺表演");
        PlayVideoActivity player = ArticlesTesting.awaitScreen(host, PlayVideoActivity.class);
        assertEquals(1, player.getIntent().getIntExtra("position", -1));
        RecyclerView pages = player.findViewById(R.id.rv_video);
        assertEquals(5, pages.getAdapter().getItemCount());

        // what the player sends when its last video shows: the list's screen fetches the next page
        host.broadcast(new Intent("com.android.play.video.next"));
        AccountServer.await(host, () -> pages.getAdapter().getItemCount() == 10);

        // closing the player lets its receiver go
        host.back();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.getBroadcastReceiver() instanceof PlayVideoActivity.DynamicReceiver));
    }
}

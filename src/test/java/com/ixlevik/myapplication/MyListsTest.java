/*
 * Checks the collection, praise and share screens against user events stored on the account
 * server. The save helper fetches an article's body from the content endpoint and posts it as a
 * user_event of a given type, so each test seeds its data before opening a screen. In this test,
 * type 2 shows under collections, type 4 under praise and type 3 under shares. The empty case
 * checks that a collection with nothing saved leads to the tab shell.
 */
package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.user.auth.AccountServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevik.myapplication.activity.OriginCustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's collected, liked and shared articles (W user_event/query), each opening its article. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyListsTest {
    /**
     * Base URL shared by the content, save and query endpoints below.
     */
    private static final String W = "https://www.sports-games.example/";

    /** Saves an article under the type, as the article screen does (W user_event/save). */
    private static void save(String type, int id) {
        // The article's "body" object is turned into a string and stored as the event's data, next
        // to the id as its value.
        JsonObject item = JsonParser.parseString(AccountServer.get(W + "web_api_proxy/api/front/content/get?id=" + id + "&format=0", null))
                .getAsJsonObject().getAsJsonObject("body");
        JsonObject event = new JsonObject();
        event.addProperty("userId", String.valueOf(MineTesting.USER_ID));
        event.addProperty("type", type);
        event.addProperty("value", String.valueOf(id));
        event.addProperty("data", item.toString());
        MineTesting.post(W + "mobile_api_proxy/api/user_event/save", event.toString(), null, null);
    }

    private static int rows(AppHost host, int list) {
        RecyclerView view = host.top().findViewById(list);
        // Unlike the rows helper in MyLikeTest, the list view itself must exist here; only a
        // missing adapter reads as 0.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    @Test
    public void collectedLikedAndSharedArticles() {
        Context app = MineTesting.fresh();
        MineTesting.loggedIn(app);
        save("2", 16101);
        save("4", 16102);
        save("3", 16103);
        save("3", 16104);

        AppHost host = AppHost.open(new Intent(app, MyCollectActivity.class));
        // Only one type 2 event was saved, so the collection shows exactly one row.
        AccountServer.await(host, () -> rows(host, R.id.rl_my_collection) == 1);
        host.tap("全运会赛场速递");
        assertTrue(host.top() instanceof WebViewActivity);
        // Tapping a collected row opens the article screen with the saved id and title as extras.
        assertEquals(16101, host.top().getIntent().getIntExtra("id", 0));
        assertEquals("全运会赛场速递", host.top().getIntent().getStringExtra("title"));

        host.start(new Intent(app, MyPraiseActivity.class));
        AccountServer.await(host, () -> rows(host, R.id.rl_my_praise) == 1);
        assertTrue(MineTesting.shows(host, "健儿奋勇争先再创佳绩"));

        host.start(new Intent(app, MyShareActivity.class));
        AccountServer.await(host, () -> rows(host, R.id.rl_my_share) == 2);
        RecyclerView shared = host.top().findViewById(R.id.rl_my_share);
        // Child 0 is the top row. The later assertions show it holds 16104, the share saved last.
        View newest = shared.getChildAt(0);
        newest.performLongClick();
        // The long press opens a confirmation; tapping 确定 and passing a second gives the delete
        // time to reach the server and the list time to shrink.
        host.settle().tap("确定").pass(1);
        assertEquals(1, rows(host, R.id.rl_my_share));
        JsonArray kept = JsonParser.parseString(AccountServer.get("http://stub.local/user_events?userId=" + MineTesting.USER_ID + "&type=3", null))
                .getAsJsonArray();
        assertEquals(1, kept.size());
        // Of the two shares, 16103 and 16104, only 16103 remains, so the long-pressed top row was
        // the later save.
        assertEquals("16103", kept.get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void nothingSavedLeadsToTheArticles() {
        Context app = MineTesting.fresh();
        MineTesting.loggedIn(app);
        AppHost host = AppHost.open(new Intent(app, MyCollectActivity.class));
        AccountServer.await(host, () -> host.top().findViewById(R.id.rl_error_image).isShown());
        host.tap("btn_gocheck");
        assertTrue(host.top() instanceof OriginCustomActivity);
        // The empty screen's button opens the tab shell on page index 2.
        assertEquals(2, ((OriginCustomActivity) host.top()).container.cureentSelectPageIndex);
    }
}

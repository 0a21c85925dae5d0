/*
 * Drives the follow screen (MyLikeActivity) and the followed-sports news fragment under
 * Robolectric with a paused looper, so every wait goes through AccountServer.await, which keeps
 * the host running until its condition holds. A tap on a sport's name toggles whether it is
 * followed. The test reads that state in two places: the icon's alpha and the account server's
 * type 1 user_events list. The second test follows a sport, then posts sticky LoginEvents on the
 * default EventBus to switch the news fragment between its logged-out panel and its list.
 */
package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.user.auth.AccountServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixlevik.myapplication.eventbus.LoginEvent;
import com.ixlevik.myapplication.fragment.MylikeEventsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The followed sports' grids (a tap follows or unfollows) and the news of the followed sports. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyLikeTest {

    /**
     * Counts a list's items through its adapter; a missing view or an adapter not yet set both
     * read as 0, so await conditions can poll before the list is inflated or loaded.
     */
    private static int rows(View screen, int list) {
        RecyclerView view = screen.findViewById(list);
        return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    /** The icon's alpha of the sport that the grid shows under that name: 1 followed, 0.5 not. */
    private static float icon(AppHost host, String sport) {
        // The icon is looked up in the parent of the sport's name text, so it is the icon of the
        // same grid cell as the tapped name.
        return ((View) HomeTesting.text(host, sport).getParent()).findViewById(R.id.iv_contests_recyclerview).getAlpha();
    }

    private static JsonArray followed() {
        // Asks the account server for the user's type 1 events and parses the reply as a JSON
        // array; each element holds the followed id under "value".
        return JsonParser.parseString(AccountServer.get("http://stub.local/user_events?userId=" + MineTesting.USER_ID + "&type=1", null))
                .getAsJsonArray();
    }

    @Test
    public void aTapFollowsAndASecondTapUnfollows() {
        Context app = MineTesting.fresh();
        MineTesting.loggedIn(app);
        AppHost host = AppHost.open(new Intent(app, MyLikeActivity.class));
        View screen = host.top().getWindow().getDecorView();
        // The three grids load on their own, so the wait needs all three counts (12, 10 and 8)
        // before any cell is tapped.
        AccountServer.await(host, () -> rows(screen, R.id.rl_my_contests) == 12 && rows(screen, R.id.rl_para_games) == 10
                && rows(screen, R.id.rl_special_olympics) == 8);
        // Before any tap the sport is not followed, so its icon sits at half alpha.
        assertEquals(0.5f, icon(host, "游泳"), 0.01f);

        host.tap("游泳");
        AccountServer.await(host, () -> icon(host, "游泳") == 1f);
        // The first tap stores exactly one event, whose value is the sport's id 16202.
        assertEquals("16202", followed().get(0).getAsJsonObject().get("value").getAsString());

        host.tap("游泳");
        AccountServer.await(host, () -> icon(host, "游泳") == 0.5f);
        assertEquals(0, followed().size());
        // Unfollowing leaves a sticky LoginEvent flagged as delete on the default bus.
        assertTrue(EventBus.getDefault().getStickyEvent(LoginEvent.class).isDelete());
    }

    @Test
    public void theFollowedSportsNewsFollowTheLoginEvents() {
        Context app = MineTesting.fresh();
        MineTesting.loggedIn(app);
        AppHost grid = AppHost.open(new Intent(app, MyLikeActivity.class));
        View screen = grid.top().getWindow().getDecorView();
        AccountServer.await(grid, () -> rows(screen, R.id.rl_my_contests) == 12);
        grid.tap("游泳");
        // Waiting on the server rather than on the icon makes sure the follow is stored before the
        // news fragment loads.
        AccountServer.await(grid, () -> followed().size() == 1);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MylikeEventsFragment events = new MylikeEventsFragment();
        // commitNow attaches the fragment synchronously, so getView is not null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, events).commitNow();
        View view = events.getView();
        AccountServer.await(() -> rows(view, R.id.rl_my_like_events) > 0);
        int news = rows(view, R.id.rl_my_like_events);

        LoginEvent loggedOut = new LoginEvent();
        loggedOut.setIslogin(false);
        // postSticky replaces the earlier sticky LoginEvent of the same type, so later subscribers
        // see the logged-out state.
        EventBus.getDefault().postSticky(loggedOut);
        AccountServer.await(() -> view.findViewById(R.id.rl_unlogin).isShown());

        LoginEvent deleted = new LoginEvent();
        deleted.setDelete(true);
        EventBus.getDefault().postSticky(deleted);
        // A delete event shows the list again and hides the logged-out panel; the row count must
        // then equal the one taken before logging out.
        AccountServer.await(() -> view.findViewById(R.id.rl_my_like_events).isShown() && !view.findViewById(R.id.rl_unlogin).isShown());
        assertEquals(news, rows(view, R.id.rl_my_like_events));
    }
}

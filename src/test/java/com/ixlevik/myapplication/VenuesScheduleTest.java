/*
 * Runs a venue's event list on a bare AppCompatActivity. VenuesEventFragment is added for venue
 * 20002, and the test waits until its RecyclerView adapter holds rows. It then narrows and widens
 * the list through the sport and date pickers, follows a row click into
 * VenuesEventDetailsActivity, and follows its navigation button into RoutePlanActivity. rows reads
 * the adapter's data, pick drives one picker dialog, and find searches a view tree. The looper is
 * paused, so nothing posted by a click runs until pick idles the main looper after each submit.
 */
package com.ixlevik.myapplication;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.dorridex.user.auth.AccountServer;
import com.ixlevik.myapplication.adapter.VenuesEventAdapter;
import com.ixlevik.myapplication.fragment.VenuesEventFragment;
import com.ixlevik.myapplication.model.VenuesEventModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A venue's schedule (D venue_list, schedule_venue, venues.db), the date and sport pickers, an event and its way there. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VenuesScheduleTest {

    @Test
    public void scheduleByDateAndSportOpensTheEvent() {
        // Called before the fragment is added, so any request the fragment makes meets
        // AccountServer after its reset.
        AccountServer.reset();
        // Kept in a variable because the route intent's planNodeEnd is compared with it at the
        // end; the second LatLng given to newInstance is not checked.
        LatLng venue = new LatLng(34.3862, 109.0418);
        // setup() takes the activity through create, start and resume, so a fragment can be
        // committed into android.R.id.content at once.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's view, and with it
        // R.id.rl_venues_event, exists before rows() looks for it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                VenuesEventFragment.newInstance("20002", "西安奥体中心体育馆", venue, new LatLng(34.27, 108.95))).commitNow();
        // rows() gives an empty list while the RecyclerView or its adapter is still missing, so
        // this condition can be polled from the start without throwing.
        AccountServer.await(() -> rows(activity).size() > 0);
        // Uses the same yyyy-MM-dd form as getStartDateSelection, so the first load is checked to
        // hold only today's events.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (VenuesEventModel e : rows(activity)) {
            assertEquals(today, e.getStartDateSelection());
        }

        // the sport picker preselects the sport shown, the date picker the first day of the games
        pick(activity, R.id.ly_event_type, 1);
        // Row -1 keeps the date picker's preselection, the first day of the games. The check below
        // can compare dates as strings because yyyy-MM-dd sorts in date order, for example
        // "2021-09-15" sorts before any later day.
        pick(activity, R.id.ly_event_date, -1);
        String firstDay = ((TextView) activity.findViewById(R.id.tv_event_date)).getText().toString();
        assertTrue(firstDay.compareTo(today) < 0);
        // With sport row 1 and the first day chosen, exactly one event is left.
        assertEquals(1, rows(activity).size());
        assertEquals("五人制篮球", rows(activity).get(0).getDisciplineName());
        // Row 0 of the sport picker is 全部. Reopening the picker with -1 then submits whatever it
        // preselects, so the label check also shows that it preselects the sport already chosen.
        pick(activity, R.id.ly_event_type, 0);
        pick(activity, R.id.ly_event_type, -1);
        assertEquals("全部", ((TextView) activity.findViewById(R.id.tv_event_type)).getText().toString());
        // With all sports on the first day there are two rows; the second is the 排球 one clicked
        // below.
        assertEquals(2, rows(activity).size());
        assertEquals("排球", rows(activity).get(1).getDisciplineName());

        // A RecyclerView creates no child views until it is measured and laid out; 720x1280 leaves
        // room for both rows, so getChildAt(1) is not null.
        RecyclerView list = activity.findViewById(R.id.rl_venues_event);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(1).performClick();
        // Robolectric records the started intent rather than launching it, so the intent is
        // replayed into a real VenuesEventDetailsActivity.
        Intent details = shadowOf(activity).getNextStartedActivity();
        VenuesEventDetailsActivity event = Robolectric.buildActivity(VenuesEventDetailsActivity.class, details).setup().get();
        assertEquals("西安奥体中心体育馆", ((TextView) event.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("天津", ((TextView) event.findViewById(R.id.tv_event_one)).getText().toString());
        // The navigation button must pass the venue's coordinates as planNodeEnd and its name as
        // endAddress.
        event.findViewById(R.id.tv_event_address_nav).performClick();
        Intent route = shadowOf(event).getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
        // The parcelable read back is compared with the original through toString() rather than as
        // objects.
        assertEquals(venue.toString(), route.getParcelableExtra("planNodeEnd").toString());
        assertEquals("西安奥体中心体育馆", route.getStringExtra("endAddress"));
    }

    /**
     * Returns the adapter's own data list, or an empty list when the view or its adapter is not
     * there yet.
     */
    private static List<VenuesEventModel> rows(AppCompatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rl_venues_event);
        return list == null || list.getAdapter() == null ? java.util.Collections.emptyList()
                : ((VenuesEventAdapter) list.getAdapter()).getDatas();
    }

    /** Opens the picker behind the view, taps the row (or keeps the preselected one when -1) and submits. */
    private static void pick(AppCompatActivity activity, int opener, int row) {
        // The dialog this click opens is taken to be ShadowDialog's latest one, so no other dialog
        // may open in between.
        activity.findViewById(opener).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        // With row -1 the list is left alone and the preselected entry is submitted.
        if (row >= 0) {
            // The first ListView in the dialog's view tree is taken to be the picker's list.
            ListView items = find(root, ListView.class, null);
            // The click passes no view, and uses the row as both position and id.
            items.performItemClick(null, row, row);
        }
        find(root, TextView.class, "确定").performClick();
        // Runs the work that the submit posted, so the list and the labels are updated before the
        // caller reads them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, and when text is not null
     * only one whose text equals it. Returns null when nothing matches. Text can only be given for
     * TextView types, because the match casts to TextView.
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Tests DBManager's venue and event queries on a small data set that setUp writes before each
 * test. The set has three venues, two in area 200 and one in 201, one area record for 200 holding
 * its venues, and three events over two days. The expected counts below follow from that data.
 */
package com.ixlevik.myapplication.dbmanager;

import android.content.Context;

import com.ixlevik.myapplication.model.VenuesAreaModel;
import com.ixlevik.myapplication.model.VenuesEventModel;
import com.ixlevik.myapplication.model.VenuesModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The venues.db queries the venue screens filter with: title, tag, area, and an event's date and discipline. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private DBManager db;

    @Before
    public void setUp() throws Exception {
        // the instance of an earlier test keeps that test's (gone) context
        Field instance = DBManager.class.getDeclaredField("mInstance");
        // The field is private and static, so it is opened through reflection and set with a null
        // target.
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        db = DBManager.getInstance(context);
        // Tags are comma-separated, and zuq is on 20001 and 20101, so one tag spans both areas.
        db.insertVenuesList(Arrays.asList(
                venue("20001", "200", "西安奥体中心体育场", "tianj,zuq"),
                venue("20002", "200", "西安奥体中心体育馆", "lanq,paiq"),
                venue("20101", "201", "陕西省体育场", "zuq")));
        VenuesAreaModel area = new VenuesAreaModel();
        area.setAscriptionId("200");
        area.setAscription("西安赛区·奥体中心");
        // The area's venue list comes from the query over venues just inserted, so venues must be
        // inserted before the area.
        area.setList(db.queryVenuesListByAscriptionId("200"));
        db.insertVenuesArea(area);
        // Events carry only a day and a discipline: two on 2021-09-15 and one on 2021-09-16.
        db.insertVenuesEventList(Arrays.asList(event("2021-09-15", "足球"), event("2021-09-15", "田径"), event("2021-09-16", "足球")));
    }

    @Test
    public void venuesByTitleTagAndArea() {
        // Both matching titles hold 奥体 after 西安, so the title query matches inside a title, not
        // only at its start.
        assertEquals(2, db.queryVenuesListByTitle("奥体").size());
        assertEquals(2, db.queryVenuesListByTags("zuq").size());
        // paiq is on 20002 only.
        assertEquals("20002", db.queryVenuesListByTags("paiq").get(0).getId());
        assertEquals(2, db.queryVenuesListByAscriptionId("200").size());
        List<VenuesAreaModel> areas = db.queryVenuesAreaList("200");
        assertEquals(1, areas.size());
        // Index 1 is 20002's title, the order in which the venues of area 200 were inserted.
        assertEquals("西安奥体中心体育馆", areas.get(0).getList().get(1).getTitle());
        // Area 201 has a venue but no area record, so it yields no area.
        assertTrue(db.queryVenuesAreaList("201").isEmpty());
    }

    @Test
    public void eventsByDateAndDiscipline() {
        // 全部 counts every discipline of the day: the 足球 and 田径 events on 2021-09-15.
        assertEquals(2, db.queryVenuesEventList("2021-09-15", "全部").size());
        assertEquals(1, db.queryVenuesEventList("2021-09-15", "足球").size());
        // 田径 runs only on 2021-09-15.
        assertEquals(0, db.queryVenuesEventList("2021-09-16", "田径").size());
        // Only 全部 lifts the discipline filter; an empty discipline gives no rows.
        assertEquals(0, db.queryVenuesEventList("2021-09-15", "").size());
    }

    /**
     * Sets only the fields the queries filter on.
     */
    private static VenuesModel venue(String id, String area, String title, String tags) {
        VenuesModel v = new VenuesModel();
        v.setId(id);
        v.setAscriptionId(area);
        v.setTitle(title);
        v.setTags(tags);
        return v;
    }

    private static VenuesEventModel event(String day, String discipline) {
        VenuesEventModel e = new VenuesEventModel();
        e.setStartDateSelection(day);
        e.setDisciplineName(discipline);
        return e;
    }
}

/*
 * Checks, with an Activity built and set up by Robolectric, the item counts that a.b() and c.b()
 * report after each call that passes three parallel int arrays.
 */
package com.baidu.platform.comapi.wnplatform.h;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The walk-navigation overlays place one marker per guide point (a skips unknown kinds) and per numbered point (c). */
@RunWith(RobolectricTestRunner.class)
public class WalkGuideOverlaysTest {

    @Test
    public void guideAndNumberedMarkers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The third array holds 1, 4 and 99 for the three entries, and the assertion below expects
        // only two items.
        a.b().a(activity, new int[]{108950, 108960, 108970}, new int[]{34270, 34280, 34290}, new int[]{1, 4, 99});
        assertEquals(2, a.b().getItems().size());
        c.b().a(activity, new int[]{108950, 108960, 108970}, new int[]{34270, 34280, 34290}, new int[]{1, 2, 3});
        assertEquals(3, c.b().getItems().size());
        // A second call with one entry; the expected count of 1 rather than 4 shows that the
        // earlier three items do not remain.
        c.b().a(activity, new int[]{108950}, new int[]{34270}, new int[]{1});
        assertEquals(1, c.b().getItems().size());
    }
}

package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message centre lists the newest messages (M message/list) and a row's delete removes it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageActivityTest {

    @Test
    public void listsTheFirstPageAndDeletesARow() {
        AppHost host = AppHost.open(new Intent(MineTesting.fresh(), MessageActivity.class));
        MineTesting.awaitText(host, "闭幕式直播预告");
        RecyclerView list = host.top().findViewById(R.id.rv_search_content);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(MineTesting.shows(host, "2021-09-27"));

        // slide the first row left to uncover its delete button, as a finger does
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 60; x -= 20) {
            t += 16;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, 60, y, 0));
        host.pass(0.5);
        host.tap("tv_delete");
        assertEquals(9, list.getAdapter().getItemCount());
        assertFalse(MineTesting.shows(host, "闭幕式直播预告"));
    }
}

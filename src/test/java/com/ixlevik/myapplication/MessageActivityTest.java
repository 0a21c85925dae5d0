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

        slideOpen(host, list, list.getChildAt(0));
        host.tap("tv_delete");
        assertEquals(9, list.getAdapter().getItemCount());
        assertFalse(MineTesting.shows(host, "闭幕式直播预告"));
    }

    @Test
    public void aQuickSecondTouchLeavesTheClosingRowClosed() {
        AppHost host = AppHost.open(new Intent(MineTesting.fresh(), MessageActivity.class));
        MineTesting.awaitText(host, "闭幕式直播预告");
        RecyclerView list = host.top().findViewById(R.id.rv_search_content);
        View row = list.getChildAt(0);
        slideOpen(host, list, row);
        assertTrue(row.getScrollX() > 0);

        // a tap on the next row starts closing the open one, and a second tap follows at once
        View next = list.getChildAt(1);
        float y = next.getTop() + next.getHeight() / 2f;
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, y, 0));
        }
        host.pass(0.5);
        assertEquals(0, row.getScrollX());
    }

    /** Slides the row left to uncover its delete button, as a finger does. */
    private static void slideOpen(AppHost host, RecyclerView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 60; x -= 20) {
            t += 16;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, 60, y, 0));
        host.pass(0.5);
    }
}

/*
 * Opens the splash screen after consent and configs, then checks that it reaches the tab shell
 * when the countdown runs out or when timeDelay is tapped. The default looper mode is used, and
 * pass moves time forward.
 */
package com.ixlevik.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixlevik.myapplication.activity.OriginCustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.AppHost;

/** The splash counts down three seconds, or a tap skips it, into the tab shell. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static AppHost splash() {
        HomeTesting.consentedWithConfigs();
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    @Test
    public void theCountdownOpensTheShell() {
        AppHost host = splash();
        // Just after opening, the label already reads 2 seconds; on failure the assertion message
        // prints every text on screen.
        assertTrue(host.texts().toString(), host.texts().contains("  2秒跳转  #timeDelay"));
        host.pass(3.2);
        assertEquals(OriginCustomActivity.class, host.top().getClass());
    }

    @Test
    public void aTapSkipsTheCountdown() {
        AppHost host = splash().tap("timeDelay");
        assertEquals(OriginCustomActivity.class, host.top().getClass());
        // Letting the countdown's time pass after a tap must not put a second shell on top.
        host.pass(3.2);
        assertEquals("the shell is started once", OriginCustomActivity.class, host.top().getClass());
    }
}

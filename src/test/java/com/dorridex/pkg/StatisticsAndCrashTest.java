/*
 * Reads the control host's lists of recorded page views and crashes to check two app-wide hooks.
 * Creating NewWindowActivity posts one page view for that class and appId. The default
 * uncaught-exception handler sends a report carrying the exception's message.
 */
package com.dorridex.pkg;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorridex.user.auth.AccountServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.AppHost;

/** Every created activity posts a page view; a crash is recorded and sent to the framework server. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsAndCrashTest {

    @Before
    public void resetServer() {
        AccountServer.reset();
    }

    private static int count(String path) {
        // Counts entries in the JSON array the control host returns; the path's query selects
        // which records are counted.
        return JsonParser.parseString(AccountServer.fetch("GET", "http://stub.local" + path, null)[1]).getAsJsonArray().size();
    }

    @Test
    public void everyCreatedActivityPostsAPageView() {
        AppHost.open(new Intent(RuntimeEnvironment.getApplication(), NewWindowActivity.class).putExtra("address", "https://www.sports-games.example/news/1.html"));
        // Exactly one record must exist, so a second post would keep the count at 2 and the wait
        // would time out.
        AccountServer.await(() -> count("/weblog?dt=com.dorridex.pkg.NewWindowActivity&dd=A6090201130101") == 1);
    }

    @Test
    public void aCrashIsRecordedAndSent() {
        AppHost.open(new Intent(RuntimeEnvironment.getApplication(), NewWindowActivity.class));
        // The thread is never started; it only names the failing thread for the handler.
        Thread thread = new Thread("worker");
        // Calling the installed default handler directly records a crash without ending the test.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, new IllegalStateException("boom in the worker"));
        // The list is read right after the call with no wait, so the report must already have been
        // sent when uncaughtException returns.
        JsonArray crashes = JsonParser.parseString(AccountServer.fetch("GET", "http://stub.local/crashes", null)[1]).getAsJsonArray();
        assertTrue(crashes.toString(), crashes.toString().contains("boom in the worker"));
    }
}

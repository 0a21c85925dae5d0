/*
 * Opens HelpListActivity on a fresh context and checks that an entry from the cached config is
 * listed. Tapping the password entry must open DefaultWebViewActivity with the 帮助手册 title and that
 * entry's help address.
 */
package com.ixlevik.myapplication.activity;

import android.content.Intent;

import com.ixlevik.myapplication.MineTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The help list comes from the cached config; an entry opens its help page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HelpListActivityTest {

    @Test
    public void anEntryOpensItsHelpPage() {
        AppHost host = AppHost.open(new Intent(MineTesting.fresh(), HelpListActivity.class));
        assertTrue(MineTesting.shows(host, "如何使用分系统"));

        host.tap("如何找回密码");
        assertTrue(host.top() instanceof DefaultWebViewActivity);
        // The title and address are read from the intent the opened screen was started with.
        Intent page = host.top().getIntent();
        assertEquals("帮助手册", page.getStringExtra("title"));
        assertEquals("https://app.example/config/android/help/password.html", page.getStringExtra("address"));
    }
}

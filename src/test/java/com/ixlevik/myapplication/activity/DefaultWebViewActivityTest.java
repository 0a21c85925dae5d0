/*
 * Opens DefaultWebViewActivity with an HTML-formatted title and an address. Checks that the title
 * bar shows the title's text without its tags, and that the WebView loads the address.
 */
package com.ixlevik.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixlevik.myapplication.ArticlesTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.AppHost;

/** The default web page shows its HTML title and loads its address. */
@RunWith(RobolectricTestRunner.class)
public class DefaultWebViewActivityTest {

    @Test
    public void showsTheHtmlTitleAndLoadsTheAddress() {
        String address = "https://app.example/config/android/privacyPolicyAndroid.html";
        AppHost host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), DefaultWebViewActivity.class)
                .putExtra("title", "<b>隐私</b>声明").putExtra("address", address));
        // Each entry of texts() ends with the id of the view that shows it, so the title must
        // appear in tv_title with its <b> tags removed. The whole list is also the failure
        // message.
        assertTrue(host.texts().toString(), host.texts().toString().contains("隐私声明  #tv_title"));
        WebView web = ArticlesTesting.webView(host);
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
    }
}

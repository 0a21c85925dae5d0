/*
 * Opens EntranceActivity through AppHost, finds its WebView with a depth-first search of the decor
 * view, and uses the object registered there under "android" as the bridge. call builds the
 * message the page's script would send, using the name that the modular.json asset gives the
 * module class. It passes the message to handleMessage and then settles the host, so the screen's
 * state can be checked as soon as it returns. open clears the shared list of recorded scripts so
 * each page starts empty.
 */
package com.dorridex.mobile.module;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorridex.pkg.EntranceActivity;
import com.dorridex.pkg.bridge.AndroidJsBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import stubs.host.AppHost;

import static org.robolectric.Shadows.shadowOf;

/** The app's page (EntranceActivity) calling modules through its "android" bridge, as its script does. */
public final class Page {
    public final AppHost host;
    public final WebView web;
    private final AndroidJsBridge bridge;

    private Page(AppHost host, WebView web) {
        this.host = host;
        this.web = web;
        // The page's script reaches the bridge under the name "android", so the same interface is
        // fetched here.
        this.bridge = (AndroidJsBridge) shadowOf(web).getJavascriptInterface("android");
    }

    public static Page open() {
        // SCRIPTS is static and outlives a test, so it is emptied before each page opens.
        ScriptRecordingWebView.SCRIPTS.clear();
        AppHost host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), EntranceActivity.class));
        return new Page(host, find(host.top().getWindow().getDecorView()));
    }

    /** handleMessage({modularName, callMethodName, params, callBackId}) for the module of that class. */
    public void call(Class<?> module, String method, String params) throws JSONException {
        // callBackId is always "cb1", and params goes in as a string rather than a nested object.
        JSONObject message = new JSONObject().put("message", "modular").put("modularName", nameOf(module))
                .put("callMethodName", method).put("params", params).put("callBackId", "cb1");
        bridge.handleMessage(message.toString());
        host.settle();
    }

    private static String nameOf(Class<?> module) throws JSONException {
        Context app = RuntimeEnvironment.getApplication();
        try (InputStream in = app.getAssets().open("ConfigModular/modular.json")) {
            // The "\A" delimiter makes next() return the whole asset as one token; an empty asset
            // would make next() throw NoSuchElementException.
            JSONArray list = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < list.length(); i++) {
                // Matches the full class name against the asset's "mainClss" key, and the first
                // matching entry wins.
                if (module.getName().equals(list.getJSONObject(i).getString("mainClss"))) {
                    return list.getJSONObject(i).getString("name");
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset fails the test instead of passing a checked exception
            // up.
            throw new AssertionError(e);
        }
        throw new AssertionError(module.getName() + " is not in ConfigModular/modular.json");
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // Children are searched in order and the first WebView found wins; a view that is not a
        // ViewGroup ends the loop at once and gives null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
